/*
 * Loads the next page of the online list when the user scrolls down near the last loaded user.
 */
package app.online.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronix.dmg.ui.online.OnlineActivity

/**
 * 在线列表滚动到底附近时触发分页加载。
 */
class LoadMoreScrollListener(
    private val activity: OnlineActivity,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls, horizontal-only scrolls, a load already running, or no further pages all
        // stop the check early.
        if (dy <= 0 || activity.loading || !activity.hasMore) return
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = lm.findLastVisibleItemPosition()
        val total: Int = activity.adapter.users.size
        // For example, with 20 users the load starts once the last visible position reaches 17.
        if (lastVisible >= total - 3 && activity.hasMore && !activity.loading) {
            // The page number is increased before loadPage reads it.
            activity.page++
            activity.loadPage(false)
        }
    }
}
