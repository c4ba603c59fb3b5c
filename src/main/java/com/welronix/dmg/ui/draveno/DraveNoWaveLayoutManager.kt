/*
 * Lays the tree-hole cells out left to right along a sine wave. scrollOffset is the horizontal
 * scroll in pixels; the auto-scroll runnable adds to it through pendingOffset, and paused blocks
 * user drags while the scoop card covers the wave.
 */
package com.welronix.dmg.ui.draveno

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.floor
import kotlin.math.sin

class DraveNoWaveLayoutManager(start: Int) : RecyclerView.LayoutManager() {
    var scrollOffset = start.toFloat()
    var pendingOffset = 0f
    var paused = false

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun canScrollHorizontally() = !paused

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0 || width == 0) return
        val probe = recycler.getViewForPosition(0)
        measureChildWithMargins(probe, 0, 0)
        val cellW = getDecoratedMeasuredWidth(probe).coerceAtLeast(1)
        val cellH = getDecoratedMeasuredHeight(probe)
        recycler.recycleView(probe)
        // Two rows per column, shifted by half a cell, ride the same wave.
        val step = cellW * 0.8f
        val first = floor(scrollOffset / step).toInt().coerceAtLeast(0)
        var pos = first * 2
        while (pos < itemCount) {
            val column = pos / 2
            val left = column * step - scrollOffset
            if (left > width) break
            val row = pos % 2
            val wave = sin((left + cellW / 2f) / width * Math.PI * 2).toFloat() * cellH * 0.35f
            val top = height / 2f - cellH + row * cellH + wave + (if (column % 2 == 0) 0f else cellH * 0.25f)
            val view = recycler.getViewForPosition(pos)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            layoutDecorated(view, left.toInt(), top.toInt(), left.toInt() + cellW, top.toInt() + cellH)
            pos++
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val delta = if (scrollOffset + dx < 0f) -scrollOffset.toInt() else dx
        scrollOffset += delta
        onLayoutChildren(recycler, state)
        return delta
    }
}
