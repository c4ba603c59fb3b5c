/*
 * Fetches one page of up to 20 dynamics for a user into the activity's adapter, replacing the list
 * or appending to it, and records whether more pages remain. The page number is read from
 * activity.page, so callers set it first. The finally block always clears the refresh spinner and
 * the loading flag, which the scroll listener checks before asking for more.
 */
package app.listeners

import android.util.Log
import android.widget.Toast
import app.dialog.ImageLoader
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.network.ApiException
import com.welronix.dmg.ui.person.PersonDynamicActivity

internal suspend fun loadPersonDynamic(
    userId: String,
    activity: PersonDynamicActivity,
    append: Boolean,
) {
    try {
        Log.i("[DMGPersonDynamic]", "fetch start userId=$userId page=${activity.page} append=$append")
        val list = DmgSerInterface.getPersonDynamicList(userId, activity.page, 20)
        activity.adapter.setItems(list, append)
        // A short page ends paging: 20 items keeps hasMore true, 19 sets it false.
        activity.hasMore = list.size >= 20
        activity.updateEmptyState()
        Log.i("[DMGPersonDynamic]", "fetch done page=${activity.page} size=${list.size} total=${activity.adapter.items.size} userDynamicNumber=${SessionManager.currentUser?.userDynamicNumber} append=$append")
    } catch (e: ApiException) {
        // A failed append steps the page back so the same page is asked for again, never below 1;
        // page 3 failing returns to 2.
        if (append) activity.page = maxOf(1, activity.page - 1)
        // A failed first load or refresh clears the list, so stale items are not left showing.
        if (!append) {
            activity.adapter.setItems(emptyList(), false)
            activity.updateEmptyState()
        }
        val msg = e.message?.takeIf { it.isNotBlank() } ?: "请求失败"
        Toast.makeText(activity, msg, 0).show()
        Log.e("[DMGPersonDynamic]", "fetch apiError code=${e.resultCode} msg=${e.message}", e)
    } catch (e: Exception) {
        if (append) activity.page = maxOf(1, activity.page - 1)
        if (!append) {
            activity.adapter.setItems(emptyList(), false)
            activity.updateEmptyState()
        }
        ImageLoader.showError(activity, e)
        Log.e("[DMGPersonDynamic]", "fetch failed", e)
    } finally {
        activity.swipeRefresh.isRefreshing = false
        activity.loading = false
    }
}
