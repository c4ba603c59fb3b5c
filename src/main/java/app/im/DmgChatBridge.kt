/*
 * Holds process-wide state for the chat screen currently bound: a weak activity reference, the
 * peer id, the ext params and one IncomingMessageListener. bindChatContext replaces that state and
 * the listener each time it is called. installMessageBridge wires the send callbacks into the chat
 * kit once per process. checkIncomingText runs the offending-word check on a background dispatcher
 * for qualifying peer text.
 */
package app.im

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callbacks.ChatCallbackHandler
import app.contacts.ChatActionLambda
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.ui.message.DmgChatActivity
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType
import com.netease.yunxin.kit.chatkit.IMKitCustomFactory
import com.netease.yunxin.kit.chatkit.repo.ChatRepo
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Binds YunXin chat callbacks to the active DMG chat session. */
object DmgChatBridge {

    /**
     * Set only by installMessageBridge. It is volatile so that other threads see the flag once it
     * is set.
     */
    @Volatile
    var bridgeInstalled: Boolean = false
        private set

    /**
     * The reference is weak so the bridge does not keep a closed chat activity alive.
     */
    var activityRef: WeakReference<FragmentActivity>? = null

    @Volatile
    var peerUserId: String? = null

    @Volatile
    var extKeys: Map<String, Any?> = emptyMap()

    /** Reruns the chat screen's entry check. */
    @Volatile
    var sessionBinding: (() -> Unit)? = null

    /** Told the peer id after each successful send. */
    @Volatile
    var sendSuccessCallback: ChatActionLambda? = null

    internal var receiveListener: IncomingMessageListener? = null

    /** Binds the active chat session using ext params from [DmgChatActivity]. */
    fun bindChatContext(activity: DmgChatActivity, peerUserId: String, ext: Map<String, Any?>) {
        this.activityRef = WeakReference(activity)
        this.peerUserId = peerUserId
        extKeys = ext
        sendSuccessCallback = ChatActionLambda(activity, 1)
        // If registration throws and no listener is held, one more attempt is made. It uses the
        // activity read back from the weak reference and the stored peer id.
        if (!registerReceiveListener(activity, peerUserId)) {
            if (receiveListener == null) {
                activityRef?.get()?.let { ref -> this.peerUserId?.let { receiverId -> registerReceiveListener(ref, receiverId) } }
            }
        }
        Log.d("[DMGNimChat]", "bindChatContext peer=$peerUserId extKeys=${ext.keys}")
    }

    /** Applies DMG offending-word policy to a message received from the peer. */
    fun checkIncomingText(activity: FragmentActivity, message: V2NIMMessage, peerUserId: String) {
        // Any non-zero offendingWordsCheck value enables the check; zero turns it off.
        val shouldCheck = DmgServerConfigManager.settings.offendingWordsCheck != 0

        if (!shouldCheck) {
            Log.i(
                "[DMGNimChat]",
                "incoming text check skip shouldCheck=false mode=${DmgServerConfigManager.settings.offendingWordsCheck}",
            )
            return
        }
        Log.i(
            "[DMGNimChat]",
            "incoming text check start mode=${DmgServerConfigManager.settings.offendingWordsCheck} isSelf=${message.isSelf} type=${message.messageType} sender=${message.senderId}",
        )
        // Only text messages from the bound peer qualify. Own messages are skipped, as is the
        // fixed helpdesk sender id, which is compared after trimming.
        if (message.isSelf ||
            message.messageType != V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT ||
            message.senderId?.trim() == "example_helpdesk" ||
            message.senderId != peerUserId
        ) {
            return
        }
        val text = message.text ?: return
        // The check runs on Dispatchers.IO inside the activity's lifecycleScope, so it is
        // cancelled when the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            DmgCoroutineTask(0, text, activity).run()
        }
    }

    fun installMessageBridge() {
        // Later calls return early once the flag is set, so the callbacks are installed once.
        if (bridgeInstalled) {
            return
        }
        bridgeInstalled = true
        IMKitCustomFactory.setMessageSendCallback(ChatCallbackHandler(11))
        IMKitCustomFactory.setSendMessageCallback(ChatCallbackHandler(12))
        Log.d("[DMGNimChat]", "message bridge installed")
    }

    fun registerReceiveListener(activity: FragmentActivity, peerUserId: String): Boolean {
        // The previous listener is removed first, so this bridge holds at most one registered
        // IncomingMessageListener even when chats are reopened.
        receiveListener?.let { ChatRepo.removeMessageListener(it) }
        receiveListener = null
        val listener = IncomingMessageListener(activity, peerUserId)
        return runCatching {
            ChatRepo.addMessageListener(listener)
            receiveListener = listener
            Log.d("[DMGNimChat]", "receive listener registered peer=$peerUserId")
            true
        }.getOrElse { error ->
            receiveListener = null
            Log.e("[DMGNimChat]", "registerReceiveListener failed peer=$peerUserId", error)
            false
        }
    }
}
