// Stand-in for the NIM v2 chatroom member: account and role in one room.
package com.netease.nimlib.sdk.v2.chatroom.model

import com.netease.nimlib.sdk.v2.chatroom.enums.V2NIMChatroomMemberRole

class V2NIMChatroomMember(val roomId: String, val accountId: String, var memberRole: V2NIMChatroomMemberRole)
