/*
 * Adds half the spacing on every side of each item, so neighbours end up a full spacing apart;
 * spacing 9 gives 4 per side through integer division.
 */
package app.photo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val halfSpacing = spacing / 2
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing)
    }
}
