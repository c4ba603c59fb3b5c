/*
 * Runs one compliance check for a captured chat image and answers the chat kit callback once.
 * execute shows a loading dialog and reads the file. It passes the bytes to ImageAuditRequest on
 * the IO dispatcher, then closes the dialog before it branches on the outcome. A compliant result
 * calls onProceed. A rejection or any thrown error deletes the image through ChatImageInterceptor
 * and calls onCancel, after a confirm dialog or a toast.
 */
package app.im

import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.dialog.LoadingDialog
import app.dialog.showConfirm
import app.util.ViewUtils
import com.welronix.dmg.R
import com.netease.yunxin.kit.chatkit.ui.IChatCapturedImageInterceptor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 单次发送图片的异步校验：展示加载弹窗 -> 压缩并上传 -> 按结果 proceed / cancel。
 */
internal class ChatImageCheckJob(
    private val activity: FragmentActivity,
    private val imagePath: String,
    private val callback: IChatCapturedImageInterceptor.Callback,
) {

    suspend fun execute() {
        val checkingText = activity.getString(R.string.chat_image_checking)
        LoadingDialog.show(activity, checkingText, false)

        // Both the file read and the network call are inside runCatching. A missing file, an I/O
        // error or an HTTP or JSON exception therefore lands in the else branch instead of
        // escaping the coroutine. The read runs before the switch to Dispatchers.IO.
        val checkResult: Result<CheckResult> = runCatching {
            val rawBytes = readImageBytes()
            withContext(Dispatchers.IO) {
                ImageAuditRequest(rawBytes).execute()
            }
        }

        // 关闭加载弹窗并移除其视图
        val loadingView = LoadingDialog.anchorView
        LoadingDialog.anchorView = null
        LoadingDialog.dialog?.dismiss()
        LoadingDialog.dialog = null
        if (loadingView != null) {
            ViewUtils.removeFromParent(loadingView)
        }

        val result = checkResult.getOrNull()
        val failure = checkResult.exceptionOrNull()
        when {
            failure == null && result != null && result.compliant -> {
                Log.i("[DMGChatImageCheck]", "check passed path=$imagePath detail=${result.detail}")
                callback.onProceed()
            }

            failure == null && result != null && !result.compliant -> {
                Log.w(
                    "[DMGChatImageCheck]",
                    "check rejected path=$imagePath detail=${result.detail} raw=${result.rawResponse.take(800)}",
                )
                ChatImageInterceptor.deleteCapturedImage(imagePath)
                showBlockedDialog(result.rejectMessage)
                callback.onCancel()
            }

            else -> {
                // This branch is reached when runCatching caught an exception. The image is
                // deleted and the send is cancelled, as for a rejection, but a toast is shown
                // instead of a dialog.
                Log.e("[DMGChatImageCheck]", "check failed path=$imagePath err=$failure")
                ChatImageInterceptor.deleteCapturedImage(imagePath)
                Toast.makeText(activity, R.string.chat_image_check_failed, Toast.LENGTH_SHORT).show()
                callback.onCancel()
            }
        }
    }

    private fun readImageBytes(): ByteArray = File(imagePath).readBytes()


    private fun showBlockedDialog(rejectMessage: String?) {
        // No dialog is shown once the activity is finishing or destroyed. A null or blank server
        // message falls back to the default blocked text.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        showConfirm(
            activity,
            rejectMessage?.takeIf { it.isNotBlank() }
                ?: activity.getString(R.string.chat_image_check_blocked),
        )
        Log.d("[DMGChatSensitive]", "showImageCheckBlockedDialog")
    }
}
