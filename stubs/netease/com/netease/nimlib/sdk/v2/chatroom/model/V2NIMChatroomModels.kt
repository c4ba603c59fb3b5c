// Stand-in for the NIM v2 chatroom room info, kick notice and message.
package com.netease.nimlib.sdk.v2.chatroom.model

import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState

data class V2NIMChatroomInfo(val roomId: String, val roomName: String?, val announcement: String?, val onlineUserCount: Int)

data class V2NIMChatroomKickedInfo(val kickedReason: Int, val serverExtension: String?)

class V2NIMChatroomMessage(val roomId: String, val senderId: String?, val text: String?) {
    var messageClientId: String = java.util.UUID.randomUUID().toString()
    var sendingState = V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_UNKNOWN
    var attachmentUploadState = V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UNKNOWN

    override fun toString() = "V2NIMChatroomMessage(roomId=$roomId, senderId=$senderId, clientId=$messageClientId)"
}
