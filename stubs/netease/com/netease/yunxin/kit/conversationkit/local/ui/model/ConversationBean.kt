// Stand-in for the conversation kit's row model.
package com.netease.yunxin.kit.conversationkit.local.ui.model

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation

class ConversationBean(val infoData: V2NIMLocalConversation) {
    val targetId: String get() = infoData.targetId
    val conversationName: String get() = infoData.name ?: infoData.targetId
}
