/*
 * Sizes and binds a photo RecyclerView from a URL list. It waits until the container has a width,
 * then picks a column count and cell size from the photo count and the available width. It
 * replaces any item decorations and installs a grid layout manager and PhotoGridAdapter. Finally
 * it sets the list's height to fit its rows exactly. An empty list hides the view and zeroes its
 * height and top margin.
 */
package app.circle

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

object PhotoGridHelper {

    fun bindPhotos(
        rvPhotos: RecyclerView,
        container: View,
        photoUrls: ArrayList<String>,
        availableWidth: Int,
        topMargin: Int
    ) {
        if (container.width <= 0) {
            // Re-posts the whole call to the container's queue and retries for as long as it still
            // has no width.
            container.post { bindPhotos(rvPhotos, container, photoUrls, availableWidth, topMargin) }
            return
        }

        val context = rvPhotos.context

        if (photoUrls.isEmpty()) {
            rvPhotos.visibility = View.GONE
            rvPhotos.layoutParams = rvPhotos.layoutParams.apply { height = 0 }
            (rvPhotos.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            return
        }

        // A single photo is a fixed 200dp square; more photos use up to three columns and three rows
        val count = photoUrls.size
        val gridConfig = if (count > 0 && availableWidth > 0) {
            val density = context.resources.displayMetrics.density
            val spacing = (density * 9f).toInt()
            val singleSize = (density * 200f).toInt()
            when {
                count == 1 -> GridConfig(1, singleSize, singleSize, 0, 1)
                count == 2 -> {
                    // With availableWidth 600 and spacing 27, each cell is (600-27)/2 = 286px.
                    val size = (availableWidth - spacing) / 2
                    GridConfig(2, size, size, spacing, 1)
                }
                else -> {
                    // With the same numbers, each cell is (600-54)/3 = 182px.
                    val size = (availableWidth - spacing * 2) / 3
                    // The row count stops at three whatever the photo count.
                    val rows = when {
                        count <= 3 -> 1
                        count <= 6 -> 2
                        else -> 3
                    }
                    GridConfig(3, size, size, spacing, rows)
                }
            }
        } else {
            null
        }
        // A non-positive availableWidth ends the call here and leaves the view's earlier state in
        // place.
        if (gridConfig == null) return

        rvPhotos.visibility = View.VISIBLE
        (rvPhotos.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin

        val decoration = GridSpacingDecoration(gridConfig.spacing)
        // Clearing all decorations first keeps spacing from adding up when the same view is bound
        // again.
        while (rvPhotos.itemDecorationCount > 0) {
            rvPhotos.removeItemDecorationAt(0)
        }
        rvPhotos.addItemDecoration(decoration)
        rvPhotos.layoutManager = GridLayoutManager(context, gridConfig.spanCount)
        rvPhotos.adapter = PhotoGridAdapter(
            photoUrls,
            gridConfig.itemWidth,
            gridConfig.itemHeight
        )

        val rows = gridConfig.rows
        rvPhotos.layoutParams = rvPhotos.layoutParams.apply {
            // Three rows of 182px with 27px spacing give 3*182 + 2*27 = 600px.
            val totalSpacing = (rows - 1).coerceAtLeast(0) * gridConfig.spacing
            height = gridConfig.itemHeight * rows + totalSpacing
        }
    }
}
