/*
 * Keeps the IM total unread count for the home carousel badge. The conversation listener (added
 * once by DraveNoFragment) and refresh both publish the count to every registered listener on the
 * main thread; lastUnread holds the latest value for listeners that join later.
 */
package app.im

import android.os.Handler
import android.os.Looper
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener
import com.netease.yunxin.kit.chatkit.repo.LocalConversationRepo
import java.util.concurrent.CopyOnWriteArrayList

object UnreadCountManager {
    val listeners = CopyOnWriteArrayList<(Any?) -> Unit>()

    @Volatile
    var registered = false

    @Volatile
    var lastUnread = 0

    val conversationListener = object : V2NIMLocalConversationListener {
        override fun onTotalUnreadCountChanged(unreadCount: Int) = publish(unreadCount)
    }

    fun start() = refresh()

    fun refresh() = publish(LocalConversationRepo.getTotalUnreadCount())

    private fun publish(count: Int) {
        lastUnread = count
        Handler(Looper.getMainLooper()).post { listeners.forEach { it.invoke(count) } }
    }
}
