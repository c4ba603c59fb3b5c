/*
 * Runs three server submissions (password change, dynamic comment, theme publish) as suspend calls
 * and turns each outcome into UI feedback: a toast, an error dialog or an alert, then possibly
 * finishing the activity. All three share the static state in LoadingDialog, which dismissLoading
 * clears. An ApiException is caught before the general Exception, so it gets a short toast with a
 * fixed fallback text instead of showError and a log entry; a cancellation is passed on.
 */
package app.listeners

import android.util.Log
import app.dialog.ButtonSpec
import app.dialog.LoadingDialog
import app.dialog.ShowKeyboardRunnable
import app.dialog.showAlert
import app.dialog.ImageLoader.showError
import app.luck.LuckPhotoHelper
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.SerFile
import com.welronix.dmg.ui.person.ModifyPasswordActivity
import com.welronix.dmg.ui.theme.ThemePublishActivity
import kotlin.coroutines.cancellation.CancellationException

/** Dismisses the loading dialog and posts the restoring runnable on the view it kept. */
private fun dismissLoading() {
    // The view is read before the fields are cleared, and the fields are cleared before anything
    // else runs, so a second call finds null and does nothing.
    val view = LoadingDialog.lastFocusView
    LoadingDialog.lastFocusView = null
    LoadingDialog.dialog?.dismiss()
    LoadingDialog.dialog = null
    // Posting puts the runnable on the view's message queue, so it runs after the dismiss instead
    // of inside this call.
    if (view != null) {
        view.post(ShowKeyboardRunnable(view, 0))
    }
}

/**
 * Shows no loading dialog itself and only dismisses whatever LoadingDialog holds. If editPassword
 * throws, caching, the success toast and finish are all skipped.
 */
suspend fun submitPassword(activity: ModifyPasswordActivity, account: String, password: String, verifyCode: String) {
    try {
        DmgSerInterface.editPassword(account, password, verifyCode)
        activity.prefs.cacheAccountAndPassword(account, password)
        dismissLoading()
        android.widget.Toast.makeText(activity, R.string.person_modify_pwd_success, android.widget.Toast.LENGTH_SHORT).show()
        activity.finish()
    } catch (e: com.welronix.dmg.network.ApiException) {
        dismissLoading()
        android.widget.Toast.makeText(activity, e.message?.takeIf { it.isNotBlank() } ?: "请求失败", android.widget.Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        dismissLoading()
        if (e is CancellationException) throw e
        showError(activity, e)
        Log.e("[DMGModifyPwd]", "submit failed", e)
    }
}

suspend fun submitComment(
    activity: android.content.Context,
    dynamicId: String,
    content: String,
    onSuccess: () -> Unit,
) {
    try {
        // Shown inside try, so the finally below dismisses it on success and on every failure.
        LoadingDialog.show(activity, activity.getString(R.string.luck_report_submitting), false)
        com.welronix.dmg.api.DmgSerInterface.publishDynamicComment(dynamicId, content)
        // onSuccess is not called here. It is only handed to showAlert as its last argument.
        showAlert(
            activity,
            activity.getString(R.string.publish_submitted_audit_message),
            null,
            ButtonSpec(activity.getString(R.string.confirm), null),
            title = null,
            onDismiss = { onSuccess() },
        )
        Log.i("[DMGThemeDynamic]", "comment dynamicId=$dynamicId")
    } catch (e: com.welronix.dmg.network.ApiException) {
        // API errors get a toast but no log entry, unlike the general branch below.
        android.widget.Toast.makeText(activity, e.message?.takeIf { it.isNotBlank() } ?: "请求失败", android.widget.Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        showError(activity, e)
        Log.e("[DMGThemeDynamic]", "comment failed dynamicId=$dynamicId", e)
    } finally {
        dismissLoading()
    }
}

suspend fun publishTheme(activity: ThemePublishActivity, content: String, circleId: String) {
    try {
        LoadingDialog.show(activity, activity.getString(R.string.luck_pub_submitting), false)
        // With zero photos the album is an empty list and buildAlbum is never called, so the
        // success log shows photos=0.
        @Suppress("UNCHECKED_CAST")
        val album = if (activity.photoAdapter.items.isEmpty()) emptyList()
                    else LuckPhotoHelper.buildAlbum(activity, activity.photoAdapter.items) as List<SerFile>
        com.welronix.dmg.api.DmgSerInterface.publishDynamic(content, circleId, album)
        // Dismissed before the alert is shown, so the loading dialog and the alert are not on
        // screen together.
        dismissLoading()
        showAlert(
            activity,
            activity.getString(R.string.publish_submitted_audit_message),
            null,
            ButtonSpec(activity.getString(R.string.confirm), null),
            title = null,
            onDismiss = { activity.finish() },
        )
        Log.i("[DMGTheme]", "publish success circleId=$circleId photos=${album.size}")
    } catch (e: com.welronix.dmg.network.ApiException) {
        dismissLoading()
        android.widget.Toast.makeText(activity, e.message?.takeIf { it.isNotBlank() } ?: "请求失败", android.widget.Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        dismissLoading()
        if (e is CancellationException) throw e
        showError(activity, e)
        Log.e("[DMGTheme]", "publish failed", e)
    } finally {
        // Runs on every path, success included, so the submit button is usable again even while
        // the finishing alert is up.
        activity.isSubmitting = false
        activity.binding.btnSubmit.isEnabled = true
    }
}
