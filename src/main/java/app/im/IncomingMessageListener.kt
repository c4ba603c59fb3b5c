/*
 * Sends each message in a received batch to DmgChatBridge.checkIncomingText, with the activity and
 * peer id fixed at construction. Filtering by sender and type happens there, not here.
 */
package app.im

import androidx.fragment.app.FragmentActivity
import com.netease.yunxin.kit.chatkit.impl.MessageListenerImpl
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

/** Listens for incoming text from [peerUserId] and applies offending-word policy. */
internal class IncomingMessageListener(
    private val activity: FragmentActivity,
    private val peerUserId: String,
) : MessageListenerImpl() {

    override fun onReceiveMessages(messages: List<IMMessageInfo>) {
        for (item in messages) {
            DmgChatBridge.checkIncomingText(activity, item.message, peerUserId)
        }
    }
}
