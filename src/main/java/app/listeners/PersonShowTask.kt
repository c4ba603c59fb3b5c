/*
 * Runs one of two suspending jobs for the person profile screen, chosen by mode: 0 sends a friend
 * request for userId, and any other value loads that user's detail. Each path shows the shared
 * LoadingDialog, awaits the network call, then tears the dialog down through its static fields
 * before it reports the outcome. A successful load stores the user on the activity, binds it and
 * starts CheckFriendTask, while every failed load but a cancelled one ends in activity.showEmpty().
 */
package app.listeners

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dialog.ImageLoader
import app.dialog.LoadingDialog
import app.dialog.ShowKeyboardRunnable
import app.im.FriendRepository
import util.ViewUtils
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.network.ApiException
import com.welronix.dmg.ui.person.PersonShowActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal class PersonShowTask(
    private val activity: PersonShowActivity,
    private val userId: String,
    private val mode: Int
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                // addFriend
                val message = activity.getString(R.string.person_show_add_friend)
                LoadingDialog.show(activity, message, false)

                // The repository hands back a Result, so a failure arrives here as a value checked
                // below rather than as a thrown exception.
                val result = FriendRepository.addFriend(userId)

                // The focus view is read before the static fields are cleared, so the next show()
                // starts from a null dialog and focus view; the same steps repeat on every path.
                val focusView = LoadingDialog.lastFocusView
                LoadingDialog.lastFocusView = null
                LoadingDialog.loadingDialog?.dismiss()
                LoadingDialog.loadingDialog = null
                if (focusView != null) ViewUtils.release(focusView)

                if (result.isFailure) {
                    val error = result.exceptionOrNull()
                    // A failure without a message falls back to the generic friend-failed text.
                    val msg = error?.message ?: activity.getString(R.string.person_show_friend_failed)
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, R.string.person_show_friend_sent, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // loadUser
                val message = activity.getString(R.string.common_loading)
                LoadingDialog.show(activity, message, false)

                try {
                    val found = DmgSerInterface.getUserDetail(userId)

                    val focusView = LoadingDialog.lastFocusView
                    LoadingDialog.lastFocusView = null
                    LoadingDialog.loadingDialog?.dismiss()
                    LoadingDialog.loadingDialog = null
                    if (focusView != null) {
                        // After a successful fetch, the focus view gets ShowKeyboardRunnable
                        // posted to its queue so it runs after this dismissal, instead of the
                        // resetFocus call used on the failure paths.
                        focusView.post(ShowKeyboardRunnable(focusView, 0))
                    }

                    // A null detail counts as a failed load and returns before anything is bound.
                    if (found == null) {
                        activity.showEmpty()
                        return
                    }

                    activity.userSession = found
                    activity.bindSections(found)
                    // The friend check runs as its own coroutine in the activity's lifecycle
                    // scope, so this task finishes without waiting and the check is cancelled
                    // along with that lifecycle.
                    activity.lifecycleScope.launch {
                        CheckFriendTask(activity, userId).run()
                    }
                    Log.i("[DMGPersonShow]", "loadUser ok userId=$userId")
                } catch (e: ApiException) {
                    val focusView = LoadingDialog.lastFocusView
                    LoadingDialog.lastFocusView = null
                    LoadingDialog.loadingDialog?.dismiss()
                    LoadingDialog.loadingDialog = null
                    if (focusView != null) ViewUtils.release(focusView)

                    val msg = e.message?.takeUnless { it.isBlank() } ?: "请求失败"
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()

                    activity.showEmpty()
                    Log.e("[DMGPersonShow]", "loadUser apiError userId=$userId code=${e.resultCode}", e)
                } catch (e: CancellationException) {
                    val focusView = LoadingDialog.lastFocusView
                    LoadingDialog.lastFocusView = null
                    LoadingDialog.loadingDialog?.dismiss()
                    LoadingDialog.loadingDialog = null
                    if (focusView != null) ViewUtils.release(focusView)
                    throw e
                } catch (e: Exception) {
                    val focusView = LoadingDialog.lastFocusView
                    LoadingDialog.lastFocusView = null
                    LoadingDialog.loadingDialog?.dismiss()
                    LoadingDialog.loadingDialog = null
                    if (focusView != null) ViewUtils.release(focusView)

                    ImageLoader.showError(activity, e)

                    activity.showEmpty()
                    Log.e("[DMGPersonShow]", "loadUser failed userId=$userId", e)
                }
            }
        }
    }
}
