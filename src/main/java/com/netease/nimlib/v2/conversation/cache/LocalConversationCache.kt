/*
 * The logged-in account's local conversations by id, and whether a sync runs; a finished sync
 * posts the total unread count.
 */
package com.netease.nimlib.v2.conversation.cache

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation
import com.netease.nimlib.v2.notification2.LocalConversationNotificationCenter

class LocalConversationCache private constructor() {
    /**
     * Keyed by conversation id, so an update with a known id replaces that entry; insertion order
     * is kept.
     */
    private val conversations = LinkedHashMap<String, V2NIMLocalConversation>()
    /**
     * Read and written without the lock, so the flag is not tied to any map update.
     */
    @Volatile var isSyncing = false
        private set

    fun setSyncing(syncing: Boolean) { isSyncing = syncing }

    @Synchronized fun updateConversation(conversation: V2NIMLocalConversation) { conversations[conversation.conversationId] = conversation }

    /**
     * Each nested updateConversation call reenters the same monitor, so the whole list is applied
     * under one lock.
     */
    @Synchronized fun updateConversations(list: List<V2NIMLocalConversation>) = list.forEach(::updateConversation)

    @Synchronized fun removeConversations(ids: List<String>) = ids.forEach { conversations.remove(it) }

    fun handleSyncFinished() {
        // Sums under the lock and posts outside it; an empty cache posts 0.
        val total = synchronized(this) { conversations.values.sumOf { it.unreadCount } }
        LocalConversationNotificationCenter.postTotalUnreadCountChanged(total)
    }

    companion object {
        private val instance = LocalConversationCache()

        @JvmStatic fun getInstance() = instance
    }
}
