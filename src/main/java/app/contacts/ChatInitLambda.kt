/*
 * Callback for the chat authorization flow. Modes 0 and 1 close the chat activity, with mode 0
 * logging first; any other mode asks for chat authorization through the reward video (a closed
 * video without the reward closes the chat, as mode 1 does).
 */
package app.contacts

import android.util.Log
import app.ad.AdSdkInit
import com.welronix.dmg.ui.message.DmgChatActivity

/** runChatAuthThenInit 的回调：0 跳过并关闭，1 关闭，其他请求激励视频授权 */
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
                // A delivered reward passes the gate; a video closed without it finishes the
                // activity, as mode 1 does.
                AdSdkInit.showChatRewardAd(act, act.prefs) { act.onChatAuthPassed() }
            }
        }
    }
}
