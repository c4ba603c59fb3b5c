/*
 * Sends a like toggle for one dynamic post to the server, then flips its praised flag and adjusts
 * its count locally. The result goes to the adapter as a copied item at the given position. A
 * loading dialog is shown first and is always torn down in finally, whatever the outcome. An
 * ApiException becomes a toast, a cancellation is passed on, and any other failure goes to
 * ImageLoader.handleError and is logged. like suspends, so callers must run it inside a coroutine.
 */
package app.circle

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.dialog.ImageLoader
import app.dialog.LoadingDialog
import util.ViewUtils
import com.welronix.dmg.R
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.ThemeDynamicItem
import com.welronix.dmg.network.ApiException
import kotlin.coroutines.cancellation.CancellationException

class DynamicLikeTask(
    private val context: Context,
    private val dynamicId: String,
    private val accountId: String,
    private val item: ThemeDynamicItem,
    private val adapter: DynamicAdapter,
    private val position: Int
) {
    /**
     * 执行点赞操作
     */
    suspend fun like() {
        try {
            LoadingDialog.show(context, context.getString(R.string.online_like_loading), false)
            // The local item is changed only after this call returns without throwing, so a failed
            // request leaves the row as it was.
            DmgSerInterface.likeDynamic(dynamicId, accountId)

            val isPraised = item.dynamicIsPraise == "1"
            val countValue = item.dynamicPraiseNumber.orEmpty().toIntOrNull() ?: 0
            // A praised item with count "5" becomes unpraised with "4". A null or unparsable count
            // counts as 0, and unpraising at 0 stays at 0 instead of going negative.
            val newCount = if (isPraised) (countValue - 1).coerceAtLeast(0) else countValue + 1
            val newPraised = if (isPraised) "0" else "1"

            adapter.updateItem(
                position,
                item.copy(
                    dynamicPraiseNumber = newCount.toString(),
                    dynamicIsPraise = newPraised
                )
            )
            Log.i("[DMGThemeDynamic]", "like dynamicId=$dynamicId praised=${!isPraised}")
        } catch (e: ApiException) {
            Toast.makeText(
                context,
                e.message?.takeIf { !it.isNullOrBlank() } ?: "请求失败",
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            ImageLoader.handleError(context, e)
            Log.e("[DMGThemeDynamic]", "like failed dynamicId=$dynamicId", e)
        } finally {
            // 关闭加载框
            val loadingView = LoadingDialog.lastFocusView
            // The shared static fields are set to null so no reference to the dismissed dialog or
            // view is kept, and release runs only when a view existed.
            LoadingDialog.lastFocusView = null
            LoadingDialog.dialog?.dismiss()
            LoadingDialog.dialog = null
            if (loadingView != null) {
                ViewUtils.release(loadingView)
            }
        }
    }
}
