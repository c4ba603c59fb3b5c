/*
 * Total unread count, posted to the callback executor: kind 1 for the cloud conversation centre,
 * 2 for the local one.
 */
package app.im

import com.netease.nimlib.v2.notification2.ConversationNotificationCenter
import com.netease.nimlib.v2.notification2.LocalConversationNotificationCenter

class UnreadDispatchTask(private val unreadCount: Int, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) ConversationNotificationCenter.notifyTotalUnreadCountChanged(unreadCount)
        else LocalConversationNotificationCenter.notifyTotalUnreadCountChanged(unreadCount)
    }
}
