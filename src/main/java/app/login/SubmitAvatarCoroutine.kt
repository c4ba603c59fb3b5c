/*
 * Uploads the chosen avatar, then saves the returned URL, the sex and a generated user name to the
 * server and to the local session before routing onward. The image bytes go through
 * DmgImageUpload.uploadPhotos. The first URL feeds updateUser, and then
 * the session is patched and applied. The loading dialog is tracked through LoadingDialog's shared
 * anchorView and dialog fields. Every exit, including early returns and failures, ends in finally,
 * which re-enables btnStart.
 */
package app.login

import android.util.Log
import android.widget.Toast
import app.coroutines2.LoginFlowRouter
import app.dialog.ImageLoader
import app.dialog.LoadingDialog
import app.dialog.ShowKeyboardRunnable
import ui.ViewUtils
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.network.ApiException
import com.welronix.dmg.network.DmgImageUpload
import com.welronix.dmg.ui.login.CompletePersonAvatarActivity

// ========================================================
// 协程：提交上传头像及昵称
// ========================================================
internal suspend fun CompletePersonAvatarActivity.submitAvatarCoroutine(
    account: String,
    examinedUserSession: UserSession?
) {
    try {
        val jpegBytes = CompletePersonAvatarActivity.loadAvatarBytes(this)
        // No bytes means there is no avatar to send, so the function returns early, and finally
        // still re-enables btnStart.
        if (jpegBytes.isEmpty()) {
            Toast.makeText(this, R.string.complete_set_avatar, Toast.LENGTH_SHORT).show()
            return
        }
        Log.i("[DMGCompleteProfile]", "beginUse upload default=$usingDefaultAvatar asset=$defaultAssetName bytes=${jpegBytes.size}")
        val uploadSex = DmgSerInterface.uploadAttributionForSex(sex)

        val dmgJpegFiles = listOf(jpegBytes)
        val uploadResults = DmgImageUpload.uploadPhotos(dmgJpegFiles, uploadSex)
        // Only the first upload result counts; a missing or whitespace-only URL trims to empty and
        // is treated as a failed upload.
        val avatarUrl = uploadResults.firstOrNull()?.url?.trim().orEmpty()

        if (avatarUrl.isEmpty()) {
            Toast.makeText(this, R.string.complete_upload_fail, Toast.LENGTH_SHORT).show()
            return
        }

        LoadingDialog.show(this, getString(R.string.complete_submitting), false)
        
            val appName = getString(R.string.app_name)
            // With app_name "Chat" and account "42", the name becomes "Chat-42".
            var userName = "$appName-$account"
            
            val body = SessionManager.buildUpdateUserBody(avatarUrl, sex, userName)
            DmgSerInterface.updateUser(body)

            var latest = examinedUserSession!!.copy(
                userNickName = userName,
                userAvatar = avatarUrl,
                userSex = sex
            )
            // The patched session, not the plain copy, is what applyLogin stores, along with the
            // saved password.
            latest = SessionManager.patchCurrent(latest)
            SessionManager.applyLogin(prefs, latest, latest.userAccount, prefs.password)

        // 关闭加载框，锚点视图延后处理
        val shownView = LoadingDialog.anchorView
        // Clearing anchorView here leaves it null for finally, so onDialogDismissed is skipped
        // after a success.
        LoadingDialog.anchorView = null
        LoadingDialog.dialog?.dismiss()
        LoadingDialog.dialog = null
        shownView?.post(ShowKeyboardRunnable(shownView, 0))
        Toast.makeText(this, R.string.complete_submit_success, Toast.LENGTH_SHORT).show()
        LoginFlowRouter.routeAfterLogin(this, prefs)
        CompletePersonAvatarActivity.goToHome(this)

    } catch (apiException: ApiException) {
        // A null or blank server message falls back to a fixed text.
        val err = apiException.message?.takeIf { it.isNotBlank() } ?: "请求失败"
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show()
    } catch (runtimeException: Exception) {
        ImageLoader.showError(this, runtimeException)
    } finally {
        val shownView = LoadingDialog.anchorView
        LoadingDialog.anchorView = null
        LoadingDialog.dialog?.dismiss()
        LoadingDialog.dialog = null
        if (shownView != null) {
            ViewUtils.releaseFocus(shownView)
        }
        startButton.isEnabled = true
    }
}
