/*
 * Lets the photo grid reorder images by dragging in any direction, with swiping turned off.
 * Because long-press dragging is disabled, a drag begins only through an explicit startDrag call.
 */
package app.luck

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.welronix.dmg.ui.luck.LuckPublishActivity

internal class PhotoDragCallback(val activity: LuckPublishActivity) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // 只在 viewType 为 2 的条目之间移动
        if (viewHolder.itemViewType != 2 || target.itemViewType != 2) return false
        // Example: moving from 1 to 3 removes item 1 and reinserts it at index 3. The old items 2
        // and 3 shift up by one, and then the adapter is told to animate the move.
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val items = activity.photoAdapter.items
        if (from in items.indices && to in items.indices) {
            val moved = items.removeAt(from)
            items.add(to, moved)
            activity.photoAdapter.notifyItemMoved(from, to)
        }
        return true
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int,
    ) {
    }
}
