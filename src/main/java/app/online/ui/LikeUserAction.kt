/*
 * Sends the like request for one user. On success it updates that row in the adapter; on failure
 * it shows an error. In every case it then closes the loading dialog opened by the caller.
 */
package app.online.ui

import android.view.View
import android.widget.Toast
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.network.ApiException
import com.welronix.dmg.ui.online.OnlineActivity
import app.dialog.LoadingDialog
import helper.UiHelper
import util.ViewUtils
import kotlin.coroutines.cancellation.CancellationException

/**
 * 在线列表点赞网络请求与结果（成功后更新列表项，失败提示，最后关 loading）。
 */
class LikeUserAction(
    private val userId: String,
    private val activity: OnlineActivity,
    private val position: Int,
    private val like: Boolean,
) {
    suspend operator fun invoke() {
        try {
            DmgSerInterface.likeUser(userId)
            activity.adapter.setLiked(position, like)
        } catch (e: ApiException) {
            // When the API error message is null or blank, the fixed fallback text is shown
            // instead.
            val message = e.message?.takeUnless { it.isBlank() } ?: "请求失败"
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            UiHelper.handleError(activity, e)
        } finally {
            val loadingView: View? = LoadingDialog.lastFocusView
            LoadingDialog.lastFocusView = null
            LoadingDialog.loadingDialog?.dismiss()
            LoadingDialog.loadingDialog = null
            loadingView?.let { ViewUtils.release(it) }
        }
    }
}
