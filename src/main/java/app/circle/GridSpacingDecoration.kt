/*
 * Adds space only between grid cells: a left gap for every column but the first and a top gap for
 * every row but the first, so the grid has no outer margin.
 */
package app.circle

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spanCount = layoutManager?.spanCount ?: 1
        // With 3 spans, position 4 is in column 1 of the second row, so it gets both gaps. Without
        // a GridLayoutManager the span count is 1.
        val col = pos % spanCount

        if (col > 0) outRect.left = spacing
        if (pos >= spanCount) outRect.top = spacing
    }
}
