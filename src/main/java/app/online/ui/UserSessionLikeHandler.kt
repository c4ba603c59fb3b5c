/*
 * Handles a like tap on a user card by showing a loading dialog and starting the LikeUserAction
 * request in the activity's lifecycleScope. That action closes the dialog when it finishes.
 */
package app.online.ui

import androidx.lifecycle.lifecycleScope
import com.welronix.dmg.R
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.ui.online.OnlineActivity
import app.dialog.LoadingDialog
import kotlinx.coroutines.launch

/**
 * 卡片点赞：显示进度圈后启动 [LikeUserAction] 协程请求。
 */
class UserSessionLikeHandler(
    private val activity: OnlineActivity,
) : (UserSession, Int, Boolean) -> Unit {
    override fun invoke(session: UserSession, position: Int, like: Boolean) {
        // When userId is null, nothing happens: no dialog is shown and no request is sent.
        session.userId?.let { userId ->
            LoadingDialog.show(activity, activity.getString(R.string.online_like_loading), false)
            // Because lifecycleScope is used, the request is cancelled when the activity is
            // destroyed.
            activity.lifecycleScope.launch {
                LikeUserAction(
                    userId = userId,
                    activity = activity,
                    position = position,
                    like = like,
                ).invoke()
            }
        }
    }
}
