/*
 * Applies each ValueAnimator update to one of three targets chosen by a: the end icon of a ClearTextEndIconDelegate, a
 * ViewAlphaTarget, or a DmgCylinderCarouselView. The animated value must be a Float, and b must be
 * the type that a selects, or the cast throws.
 */
package com.google.android.material.textfield

import android.animation.ValueAnimator

import com.welronix.dmg.ui.draveno.DmgCylinderCarouselView
import graphics.ViewAlphaTarget

/** Shared animator update listener; [a] selects how the animated value is applied to [b]. */
class g_2(
    @JvmField val a: Int,
    @JvmField val b: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (a) {
            0 -> {
                val p = b as ClearTextEndIconDelegate
                val value = animation.animatedValue as Float
                p.endIconView.setAlpha(value)
            }
            1 -> {
                val c = b as ViewAlphaTarget
                val value = (animation.animatedValue as Float)
                // This turns the fraction into an integer alpha out of 255 and also stores the raw
                // fraction; toInt truncates, so 0.5 gives 127.
                c.target.alpha = (value * 255).toInt()
                c.alphaFraction = value
            }
            else -> {
                val view = b as DmgCylinderCarouselView
                val value = animation.animatedValue as Float
                view.rotationAngle = value
                // The angle is normalized before the items are laid out, so the layout uses the
                // adjusted angle.
                view.normalizeRotation()
                view.layoutItems()
            }
        }
    }
}
