/*
 * Runs one background sensitive-text check for a pending chat message. In mode 2 it first shows a
 * loading dialog. It runs the server text check on the IO dispatcher and tears the dialog down. It
 * then passes the verdict to TextSendInterceptor.handleCheckResult, which resumes the callback and
 * clears the interceptor's checking flag.
 */
package app.im

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.dialog.LoadingDialog
import app.util.ViewUtils
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.netease.yunxin.kit.chatkit.ui.IChatTextSendInterceptor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "[DMGChatTextCheck]"

/**
 * 发送前文本校验耗时任务。
 */
class TextSendCheckJob(
    private val mode: Int,
    private val activity: FragmentActivity,
    private val text: String,
    private val callback: IChatTextSendInterceptor.Callback,
) {

    suspend fun run() {
        // 仅模式 2 显示加载框
        val showLoading = mode == 2
        if (showLoading) {
            LoadingDialog.show(activity, activity.getString(R.string.chat_text_checking), true)
            Log.i(TAG, "text send check loading shown mode=$mode")
        }
        // This stays false if the check throws, so a failed check lets the message through instead
        // of blocking it.
        var blocked = false
        try {
            blocked = withContext(Dispatchers.IO) { DmgSerInterface.checkBaiduTextForbidden(text) }
        } catch (err: CancellationException) {
            // The screen is gone: the text is not sent, and the interceptor takes the next send.
            TextSendInterceptor.handleCheckResult(activity, text, true, mode, callback)
            throw err
        } catch (err: Exception) {
            Log.e(TAG, "text send check failed mode=$mode err=$err")
        } finally {
            if (showLoading) {
                dismissLoading()
            }
        }
        TextSendInterceptor.handleCheckResult(activity, text, blocked, mode, callback)
    }

    /**
     * The shared LoadingDialog fields are cleared before and after dismissing, so a later show
     * starts from null. The view that held focus is then detached.
     */
    private fun dismissLoading() {
        val focusView = LoadingDialog.lastFocusView
        LoadingDialog.lastFocusView = null
        LoadingDialog.loadingDialog?.dismiss()
        LoadingDialog.loadingDialog = null
        if (focusView != null) {
            ViewUtils.detachView(focusView)
        }
    }
}
