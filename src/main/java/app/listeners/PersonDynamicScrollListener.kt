/*
 * Scroll listener that drives paging for the dynamics list by incrementing activity.page and
 * calling fetchDynamics(true). It does nothing while loading is set, once hasMore is false, or
 * during a swipe refresh.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welronix.dmg.ui.person.PersonDynamicActivity

internal class PersonDynamicScrollListener(
    private val activity: PersonDynamicActivity,
) : RecyclerView.OnScrollListener() {
    // Loads the next page once the list is scrolled down to its last two items.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls count; upward scrolls and dy of 0 are ignored.
        if (dy <= 0) return
        if (activity.loading || !activity.hasMore) return
        val lm = recyclerView.getLayoutManager() as? LinearLayoutManager ?: return
        val lastVisible = lm.findLastVisibleItemPosition()
        // With 20 items, paging starts once position 18 is visible.
        if (lastVisible < activity.adapter.items.size - 2) return
        if (!activity.hasMore) return
        if (activity.swipeRefresh.isRefreshing) return
        activity.page = activity.page + 1
        activity.fetchDynamics(true)
    }
}
