/*
 * Handles the reject and accept buttons of a friend request: mode 0 rejects and any other mode
 * accepts. Both paths launch a coroutine that shows a loading dialog and waits for the repository
 * result. It then tears the dialog down through LoadingDialog's shared view and dialog fields.
 * Finally it shows a toast with the outcome and reloads the contact list on success.
 */
package app.contacts

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dialog.LoadingDialog
import app.im.FriendRepository
import app.util.ViewUtils
import com.welronix.dmg.R
import com.welronix.dmg.ui.message.DmgContactsActivity
import com.netease.yunxin.kit.corekit.im2.model.FriendAddApplicationInfo
import kotlinx.coroutines.launch

/** 好友申请按钮：0 拒绝，其他接受 */
class FriendRequestClickListener(
    private val activity: DmgContactsActivity,
    private val info: FriendAddApplicationInfo,
    private val mode: Int,
) : View.OnClickListener {
        override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Launched in lifecycleScope, so the coroutine is cancelled if the activity is
                // destroyed before the request returns.
                activity.lifecycleScope.launch {
                    val act = activity
                    LoadingDialog.show(act, act.getString(R.string.contacts_accepting), false)
                    val result = FriendRepository.rejectApplication(info)
                    // 关闭加载框
                    val loadingView = LoadingDialog.anchorView
                    LoadingDialog.anchorView = null
                    LoadingDialog.dialog?.dismiss()
                    LoadingDialog.dialog = null
                    if (loadingView != null) {
                        ViewUtils.releaseView(loadingView)
                    }
                    if (result.isSuccess) {
                        Toast.makeText(activity, R.string.contacts_rejected, Toast.LENGTH_SHORT).show()
                        // Only a successful result refreshes the list; on failure the list stays
                        // as it was.
                        activity.loadContacts()
                    } else {
                        // The exception's message is used when present. A failure without an
                        // exception or without a message falls back to the generic failure string.
                        val msg = result.exceptionOrNull()?.message
                            ?: activity.getString(R.string.contacts_accept_failed)
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                activity.lifecycleScope.launch {
                    val act = activity
                    LoadingDialog.show(act, act.getString(R.string.contacts_accepting), false)
                    val result = FriendRepository.acceptApplication(info)
                    // 关闭加载框
                    val loadingView = LoadingDialog.anchorView
                    LoadingDialog.anchorView = null
                    LoadingDialog.dialog?.dismiss()
                    LoadingDialog.dialog = null
                    if (loadingView != null) {
                        ViewUtils.releaseView(loadingView)
                    }
                    if (result.isSuccess) {
                        Toast.makeText(activity, R.string.contacts_added, Toast.LENGTH_SHORT).show()
                        activity.loadContacts()
                    } else {
                        val msg = result.exceptionOrNull()?.message
                            ?: activity.getString(R.string.contacts_accept_failed)
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
