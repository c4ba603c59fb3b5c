/*
 * Starts loading the next page of theme circles when the user scrolls down near the end of the
 * fragment's list.
 */
package app.circle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ThemeListScrollListener(
    val fragment: ThemeListFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls are ignored, as is any scroll while a load is running or once no pages
        // remain.
        if (dy <= 0 || fragment.loading || !fragment.hasMore) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val last = layoutManager.findLastVisibleItemPosition()
        // The load fires when the last visible row is within two of the end; with 20 circles,
        // positions 18 and 19 qualify.
        if (last >= fragment.adapter.circles.size - 2 && fragment.hasMore && !fragment.swipeRefresh.isRefreshing) {
            fragment.page++
            fragment.loadData(true)
        }
    }
}
