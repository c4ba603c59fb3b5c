/*
 * Asks the fragment for its next page when a downward scroll nears the end of a staggered grid.
 */
package app.luck

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LoadMoreScrollListener(private val fragment: LuckFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || fragment.loading || !fragment.hasMore) return
        val lm = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
        val lastPositions = lm.findLastVisibleItemPositions(null)
        val lastVisible = lastPositions.maxOrNull()?.toInt() ?: 0
        // With 20 items this fires once the furthest visible index across both spans reaches 16;
        // page is raised before loadPage(false) so the request is for the next page.
        if (lastVisible >= fragment.adapter.items.size - 4 && fragment.hasMore && !fragment.loading) {
            fragment.page += 1
            fragment.loadPage(false)
        }
    }
}
