/*
 * Paints its whole bounds with a vertical fade into one color, building a new shader on every draw
 * so that the current color and bounds are always used.
 */
package app.luck

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Fills its bounds with a vertical gradient that runs from transparent, starting at 20% of
 * the height, to [color] at the bottom.
 */
class GradientFadeDrawable(
    var color: Int
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reported as translucent because most of the painted area is partly or fully transparent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        if (bounds.isEmpty) return
        val height = bounds.height().toFloat()
        // For bounds from 0 to 100 the gradient runs from y=20 to y=100, and CLAMP keeps
        // everything above y=20 fully transparent.
        val shader = LinearGradient(
            0f, bounds.top + height * 0.2f, 0f, bounds.bottom.toFloat(),
            intArrayOf(Color.TRANSPARENT, color),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(a: Int) {
        paint.alpha = a
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }
}
