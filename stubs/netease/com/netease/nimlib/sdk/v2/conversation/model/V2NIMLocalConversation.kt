// Stand-in for the NIM v2 local conversation: one account's one-to-one conversation with a peer.
package com.netease.nimlib.sdk.v2.conversation.model

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.sdk.v2.message.V2NIMMessage

class V2NIMLocalConversation(val conversationId: String, val targetId: String) {
    val type = V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P
    var name: String? = null
    var avatar: String? = null
    var unreadCount: Int = 0
    var lastMessage: V2NIMMessage? = null
    var updateTime: Long = 0L
}
