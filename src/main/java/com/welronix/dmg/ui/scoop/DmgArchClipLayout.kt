/*
 * Clips this layout's children to a rounded outline whose two top corners use topRadius and two
 * bottom corners use bottomRadius. updateClipPath rebuilds the shared path from the current size,
 * and onSizeChanged calls it whenever the size changes; dispatchDraw then applies the path only
 * while children are drawn. Setting the radius fields does not rebuild the path, so callers call
 * updateClipPath after changing them.
 */
package com.welronix.dmg.ui.scoop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class DmgArchClipLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val clipPath = Path()
    private val arcRect = RectF()
    var topRadius = 0f
    var bottomRadius = 0f

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        updateClipPath()
    }

    fun updateClipPath() {
        clipPath.reset()
        // A zero size or a non-positive topRadius leaves the path empty, which dispatchDraw treats
        // as no clipping; bottomRadius is not checked here.
        if (width <= 0 || height <= 0 || topRadius <= 0f) return

        val left = 0f
        val top = 0f
        val right = width.toFloat()
        val bottom = height.toFloat()

        clipPath.apply {
            reset()

            // 1. 左上角圆弧
            arcRect.set(left, top, left + topRadius * 2, top + topRadius * 2)
            // With forceMoveTo false, each arcTo joins the previous arc's end with a straight
            // edge, so four clockwise quarter arcs trace the outline. Example: 200x100 with
            // topRadius 20 gives ovals 0,0..40,40 and 160,0..200,40.
            arcTo(arcRect, 180f, 90f, false)

            // 2. 右上角圆弧
            arcRect.set(right - topRadius * 2, top, right, top + topRadius * 2)
            arcTo(arcRect, 270f, 90f, false)

            // 3. 右下角圆弧
            arcRect.set(right - bottomRadius * 2, bottom - bottomRadius * 2, right, bottom)
            arcTo(arcRect, 0f, 90f, false)

            // 4. 左下角圆弧
            arcRect.set(left, bottom - bottomRadius * 2, left + bottomRadius * 2, bottom)
            arcTo(arcRect, 90f, 90f, false)

            close()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (clipPath.isEmpty) {
            super.dispatchDraw(canvas)
        } else {
            // Saving and restoring to this count keeps the clip limited to drawing the children.
            val saveCount = canvas.save()
            canvas.clipPath(clipPath)
            super.dispatchDraw(canvas)
            canvas.restoreToCount(saveCount)
        }
    }
}
