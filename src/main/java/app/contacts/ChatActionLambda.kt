/*
 * Chat screen callback that takes a user id. Mode 0 opens that user's profile page; any other mode
 * logs a send success and starts a follow-up coroutine task for the id.
 */
package app.contacts

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.im.DmgCoroutineTask
import app.nav.Navigator
import com.welronix.dmg.ui.message.DmgChatActivity
import kotlinx.coroutines.launch

/** 聊天页回调：0 打开用户主页，其他为消息发送成功后的处理 */
class ChatActionLambda(
    private val activity: DmgChatActivity,
    private val mode: Int,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        when (mode) {
            0 -> {
                if (!p1.isBlank() && p1 != activity.peerUserId) {
                    Navigator.openPersonShow(activity, p1)
                } else {
                    Navigator.openPersonShow(activity, p1)
                }
            }
            else -> {
                Log.d("[DMGNimChat]", "onMessageSendSuccess nim ok receiveUserId=$p1 peer=${activity.peerUserId}")
                // Runs in the activity's lifecycleScope, so the task is cancelled when the
                // activity is destroyed.
                activity.lifecycleScope.launch { DmgCoroutineTask(10, p1, null).run() }
            }
        }
    }
}
