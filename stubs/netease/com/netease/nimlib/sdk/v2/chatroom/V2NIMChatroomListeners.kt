// Stand-in for the NIM v2 chatroom listeners: the client's link (status, entered, exited, kicked) and the room's events (members, bans, tags, info, messages).
package com.netease.nimlib.sdk.v2.chatroom

import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomMemberRole
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomInfo
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomKickedInfo
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMessage

interface V2NIMChatroomClientListener {
    fun onChatroomStatus(status: V2NIMChatroomStatus, error: V2NIMError?)

    fun onChatroomEntered() {}

    fun onChatroomExited(error: V2NIMError?) {}

    fun onChatroomKicked(kickedInfo: V2NIMChatroomKickedInfo) {}
}

interface V2NIMChatroomListener {
    fun onChatroomMemberRoleUpdated(previousRole: V2NIMChatroomMemberRole, member: V2NIMChatroomMember)

    fun onChatroomMemberEnter(member: V2NIMChatroomMember) {}

    fun onChatroomMemberExit(accountId: String) {}

    fun onChatroomMemberInfoUpdated(member: V2NIMChatroomMember) {}

    fun onSelfChatBannedUpdated(chatBanned: Boolean) {}

    fun onSelfTempChatBannedUpdated(tempChatBanned: Boolean, tempChatBannedDuration: Long) {}

    fun onChatroomChatBannedUpdated(chatBanned: Boolean) {}

    fun onChatroomInfoUpdated(info: V2NIMChatroomInfo) {}

    fun onChatroomTagsUpdated(tags: List<String>) {}

    fun onReceiveMessages(messages: List<V2NIMChatroomMessage>) {}

    fun onSendMessage(message: V2NIMChatroomMessage) {}

    fun onMessageRevokedNotification(messageClientId: String, messageTime: Long) {}
}
