// Stand-in for the NIM v2 conversation filters (by type, by group, ignoring muted ones).
package com.netease.nimlib.sdk.v2.conversation.params

import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType

data class V2NIMConversationFilter(val conversationTypes: List<V2NIMConversationType>?, val conversationGroupId: String?, val ignoreMuted: Boolean)

data class V2NIMLocalConversationFilter(val conversationTypes: List<V2NIMConversationType>?, val ignoreMuted: Boolean)
