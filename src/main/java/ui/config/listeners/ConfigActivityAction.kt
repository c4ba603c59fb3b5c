/*
 * Runs one of the settings screen's actions, picked by kind: opening the youth mode screen,
 * opening the privacy page, asking to cancel the account, performing the cancellation, or
 * reporting logout and closing the app's task. Kind 2 builds a kind 3 action as its confirm
 * button, so cancellation runs only after the dialog is confirmed.
 */
package ui.config.listeners

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dialog.ButtonSpec
import app.dialog.LoadingDialog
import app.dialog.showAlert
import app.im.DmgCoroutineTask
import app.util.ToastHelper
import com.bumptech.glide.c_2
import com.welronix.dmg.R
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.ui.config.ConfigActivity
import com.welronix.dmg.ui.config.YouthModeActivity
import kotlinx.coroutines.launch

internal class ConfigActivityAction(
    private val activity: ConfigActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val i = Intent(activity, YouthModeActivity::class.java)
                activity.startActivity(i)
            }
            1 -> {
                val title = activity.getString(R.string.privacy_title)
                val i = c_2.C(
                    activity,
                    "https://app.example/privacy/privacy.html",
                    title
                )
                activity.startActivity(i)
            }
            2 -> {
                // Ask for confirmation; confirming runs the account cancellation (kind 3).
                val msg = activity.getString(R.string.config_cancel_account_message)
                val cancel = ButtonSpec(activity.getString(R.string.cancel), null)
                val confirm = ButtonSpec(
                    activity.getString(R.string.confirm),
                    ConfigActivityAction(activity, 3)
                )
                showAlert(activity, msg, cancel, confirm)
            }
            3 -> {
                // A missing user and a blank id both become an empty string; for example, an id of
                // two spaces trims to length 0 and only the invalid-login toast is shown.
                val uid = SessionManager.currentUser?.userId
                    ?.let { it.trim() } ?: ""
                if (uid.length == 0) {
                    Toast.makeText(activity, R.string.complete_login_invalid, 0).show()
                } else {
                    LoadingDialog.show(
                        activity,
                        activity.getString(R.string.config_cancel_account_loading),
                        false
                    )
                    val scope = activity.lifecycleScope
                    // The task runs in the activity's lifecycleScope, so it is cancelled if the
                    // activity is destroyed.
                    scope.launch { DmgCoroutineTask(5, uid, activity).run() }
                }
            }
            else -> {
                ToastHelper.show(
                    activity,
                    R.string.config_logout_success,
                    true
                )
                // finishAffinity closes this activity and every activity below it in the same
                // task.
                activity.finishAffinity()
            }
        }
    }
}
