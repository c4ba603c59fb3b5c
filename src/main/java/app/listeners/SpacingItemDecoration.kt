/*
 * Insets every item by half the spacing on all four sides, so neighbouring items sit one full
 * spacing apart.
 */
package app.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// 四边各取一半间距的 Decoration
internal class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Integer halving drops odd remainders: spacing 5 gives 2 per side and 4 between items.
        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
    }
}
