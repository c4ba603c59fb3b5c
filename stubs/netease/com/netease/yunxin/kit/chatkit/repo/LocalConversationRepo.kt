// Stand-in for the chat kit's local conversation repository: the logged-in account's conversations and unread counts, against NimCloud.
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation

/**
 * Reads and clears the NimCloud account's conversations and unread counts; with no account it
 * gives an empty list, 0, or does nothing.
 */
object LocalConversationRepo {
    @JvmStatic
    fun addConversationListener(listener: V2NIMLocalConversationListener) {
        NimCloud.conversationListeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeConversationListener(listener: V2NIMLocalConversationListener) {
        NimCloud.conversationListeners.remove(listener)
    }

    @JvmStatic
    fun getConversationList(): List<V2NIMLocalConversation> = NimCloud.account?.let { NimCloud.conversationsOf(it) } ?: emptyList()

    @JvmStatic
    fun getTotalUnreadCount(): Int = NimCloud.account?.let { NimCloud.totalUnread(it) } ?: 0

    @JvmStatic
    fun clearUnreadCount(peerId: String) {
        NimCloud.account?.let { NimCloud.clearUnread(it, peerId) }
    }
}
