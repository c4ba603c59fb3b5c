/*
 * Pages the scoop list as the user scrolls down. On each downward scroll it checks the activity's
 * flags, and when the last visible row is near the end it bumps nextPage, sets isLoadScheduled,
 * and launches PageLoader.loadScoopPage in the activity's lifecycle scope. ScoopLoader.hideLoading
 * clears isLoadScheduled again.
 */
package app.preview

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.luck.PageLoader
import com.welronix.dmg.ui.scoop.ScoopActivity
import kotlinx.coroutines.launch

/**
 * RecyclerView.OnScrollListener which handles pagination
 * in ScoopActivity: loads the next page when scrolled near the end of the list.
 */
class ScoopScrollListener(private val activity: ScoopActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward or zero scrolls never trigger loading.
        if (dy <= 0) return
        if (!activity.hasMore) return
        if (activity.isLoadScheduled) return
        if (!activity.isListMode) {
            return
        }

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val totalItems = activity.listAdapter.items.size
        // This is the near-end test: with 20 rows, a lastVisible of 18 or 19 qualifies.
        val nearEnd = lastVisible >= totalItems - 2

        if (nearEnd && !activity.isLoadScheduled && activity.hasMore) {
            // nextPage is bumped before the launch, and setting isLoadScheduled right away stops
            // later scroll events from launching duplicate loads.
            activity.nextPage++
            activity.isLoadScheduled = true
            activity.lifecycleScope.launch {
                PageLoader.loadScoopPage(true, activity)
            }
        }
    }
}
