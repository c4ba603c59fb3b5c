/*
 * Callback for the chat authorization flow. Modes 0 and 1 close the chat activity, with mode 0
 * logging first; any other mode asks ImageLoader for chat authorization.
 */
package app.contacts

import android.util.Log
import app.dialog.ImageLoader
import com.welronix.dmg.ui.message.DmgChatActivity

/** runChatAuthThenInit 的回调：0 跳过并关闭，1 关闭，其他调用 ImageLoader.requestChatAuth */
class ChatInitLambda(
    private val activity: DmgChatActivity,
    private val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                Log.d("[DMGAd]", "runChatAuthThenInit onSkip finish chat peer=${activity.peerUserId}")
                activity.finish()
            }
            1 -> activity.finish()
            else -> {
                val act = activity
                // The callback passed on uses mode 1, so when it fires it just finishes the
                // activity.
                ImageLoader.requestChatAuth(act, act, act.peerUserId, ChatInitLambda(act, 1))
            }
        }
    }
}
