/* Calls onLoadMore when a downward scroll brings a list's last two rows into view and canLoadMore allows it. */
package widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    private val onLoadMore: () -> Unit,
    private val recyclerView: RecyclerView,
    private val canLoadMore: () -> Boolean,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || !canLoadMore()) return
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (lm.findLastVisibleItemPosition() >= lm.itemCount - 2) onLoadMore()
    }
}
