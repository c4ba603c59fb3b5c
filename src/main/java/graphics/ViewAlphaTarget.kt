/*
 * A drawable whose alpha an animator drives, with the last alpha fraction (0..1) it was given.
 */
package graphics

import android.graphics.drawable.Drawable

class ViewAlphaTarget(@JvmField val target: Drawable) {
    @JvmField
    var alphaFraction: Float = 1f
}
