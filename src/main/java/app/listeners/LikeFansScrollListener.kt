/*
 * Loads the next page of the like/fans list when the user scrolls down near its end, reading and
 * changing the activity's paging state.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronix.dmg.ui.person.LikeFansActivity

class LikeFansScrollListener(
    private val activity: LikeFansActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward or zero scrolls, a load already running, or no further pages all stop here.
        if (dy <= 0 || activity.loading || !activity.hasMore) return

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Fires once the last visible row is within the final two. For example, with 20 users it
        // fires when row 18 is visible.
        if (layoutManager.findLastVisibleItemPosition() >= activity.adapter.items.size - 2 && activity.hasMore) {
            // Skipped during pull-to-refresh, so paging does not start while a refresh is under
            // way.
            if (!activity.swipeRefresh.isRefreshing) {
                activity.page++
                activity.loadData(append = true)
            }
        }
    }
}
