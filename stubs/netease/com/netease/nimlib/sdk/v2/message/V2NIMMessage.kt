// Stand-in for the NIM v2 message: a text or image message between two accounts.
package com.netease.nimlib.sdk.v2.message

import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageAttachmentUploadState
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType

class V2NIMMessage(
    val messageType: V2NIMMessageType,
    val text: String?,
    val attachment: V2NIMMessageAttachment? = null,
) {
    var messageClientId: String = NimCloud.newId()
    var senderId: String? = null
    var receiverId: String? = null
    var serverExtension: String? = null
    var createTime: Long = 0L
    var sendingState: V2NIMMessageSendingState = V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_UNKNOWN
    var attachmentUploadState = V2NIMMessageAttachmentUploadState.V2NIM_MESSAGE_ATTACHMENT_UPLOAD_STATE_UNKNOWN
    val isSelf: Boolean get() = senderId != null && senderId == NimCloud.account
}
