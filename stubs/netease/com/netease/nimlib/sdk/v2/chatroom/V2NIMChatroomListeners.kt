// Stand-in for the NIM v2 chatroom listeners: the client's link status and member role changes.
package com.netease.nimlib.sdk.v2.chatroom

import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomMemberRole
import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomStatus
import com.netease.nimlib.sdk.v2.chatroom.model.V2NIMChatroomMember

interface V2NIMChatroomClientListener {
    fun onChatroomStatus(status: V2NIMChatroomStatus, error: V2NIMError?)
}

interface V2NIMChatroomListener {
    fun onChatroomMemberRoleUpdated(previousRole: V2NIMChatroomMemberRole, member: V2NIMChatroomMember)
}
