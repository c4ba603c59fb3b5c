/*
 * Handles the two buttons of the profile-completion avatar screen. Type 0 opens the image picker
 * with a callback back to this activity. Any other type validates the chosen sex and the logged-in
 * account, then starts the avatar submission in the activity's lifecycleScope.
 */
package app.login

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.channel.CallbackDispatcher
import app.common.AppUtils
import app.dialog.LoadingDialog
import com.welronix.dmg.R
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.ui.login.CompletePersonAvatarActivity
import com.welronix.dmg.ui.login.LoginActivity
import kotlinx.coroutines.launch

class CompletePersonClickListener(
    val activity: CompletePersonAvatarActivity,
    val listenerType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (listenerType) {
            0 -> {
                AppUtils.openImagePicker(activity, CallbackDispatcher(5, activity))
            }
            else -> {
                val selectedSex = activity.sex
                // Sex must be exactly "1" or "2"; any other value, including null, only shows a
                // toast and nothing is submitted.
                if (selectedSex != "1" && selectedSex != "2") {
                    Toast.makeText(activity, R.string.complete_set_sex, Toast.LENGTH_SHORT).show()
                } else {
                    // When no image was picked, the default avatar is applied before the
                    // submission starts.
                    if (!activity.hasSelectedMedia) {
                        Log.i("[DMGCompleteProfile]", "beginUse no avatar -> default")
                        activity.applyDefaultAvatar(false)
                    }
                    val currentUser = SessionManager.currentUser
                    val userId = currentUser?.userId
                    // A missing user or user id becomes an empty string, and trimming turns a
                    // blank id such as "  " into one as well. Both cases send the user back to the
                    // login screen and close this one.
                    var accountId = if (currentUser != null && userId != null) userId.trim() else null
                    if (accountId == null) {
                        accountId = ""
                    }
                    if (accountId.length == 0) {
                        Toast.makeText(activity, R.string.complete_login_invalid, Toast.LENGTH_SHORT).show()
                        val intent = Intent(activity, LoginActivity::class.java)
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        // The button stays disabled and the loading dialog is shown while
                        // SubmitAvatarCoroutine runs with the trimmed account id and current user,
                        // so repeated taps cannot launch a second submission.
                        activity.startButton.isEnabled = false
                        val uploadingText = activity.getString(R.string.complete_uploading)
                        LoadingDialog.show(activity, uploadingText, false)
                        activity.lifecycleScope.launch { activity.submitAvatarCoroutine(accountId, currentUser) }
                    }
                }
            }
        }
    }
}
