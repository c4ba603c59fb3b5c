// Stand-in for the NIM v2 cloud conversation and conversation group.
package com.netease.nimlib.sdk.v2.conversation.model

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType

data class V2NIMConversation(val conversationId: String, val type: V2NIMConversationType, val name: String?, val unreadCount: Int, val updateTime: Long)

data class V2NIMConversationGroup(val groupId: String, val name: String?, val serverExtension: String?, val createTime: Long, val updateTime: Long)
