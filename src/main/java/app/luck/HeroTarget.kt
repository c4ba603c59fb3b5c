/*
 * Shows a received bitmap in the activity's hero image view and derives a theme color from it,
 * which is then passed to `activity.applyThemeColor`. The color comes from a Palette swatch
 * darkened slightly toward black, and the app background color is the fallback. The drawable
 * override only swaps the view's drawable and leaves the theme color as it is.
 */
package app.luck

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welronix.dmg.R
import com.welronix.dmg.ui.luck.LuckShowActivity

/**
 * 主图加载目标：显示图片，并按调色板取色设置主题色。
 */
internal class HeroTarget(
    size: Int,
    private val activity: LuckShowActivity,
) : CustomTarget<Bitmap>(size, size) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Returns before touching `binding` when the activity is finishing or destroyed, so
        // neither the image nor the theme color is applied.
        if (activity.isFinishing || activity.isDestroyed) return
        activity.binding.ivHero.setImageBitmap(resource)
        val fallbackBg = activity.getColor(R.color.luck_detail_bg)
        // If Palette throws, `fallbackBg` is returned as it is; if Palette works but finds no
        // swatch, `fallbackBg` is still blended toward black.
        val paletteColor = runCatching {
            val dark = 0.12f
            val palette = Palette.from(resource).maximumColorCount(24).generate()
            // Swatches are tried in a fixed order: muted, then dominant, then vibrant, then dark
            // muted. The first non-null one wins.
            val swatch = palette.mutedSwatch ?: palette.dominantSwatch ?: palette.vibrantSwatch
                ?: palette.darkMutedSwatch
            // The blend keeps 88% of the swatch and adds 12% black, so a channel value of 200
            // becomes 176.
            ColorUtils.blendARGB(swatch?.rgb ?: fallbackBg, Color.BLACK, dark)
        }.getOrElse {
            Log.w(TAG, "dominantThemeColor failed", it)
            fallbackBg
        }
        activity.applyThemeColor(paletteColor)
        Log.i(TAG, "setupHero paletteColor=#${Integer.toHexString(paletteColor)}")
    }

    /**
     * Puts the given drawable, which may be null, into the hero view; no theme color is computed
     * on this path.
     */
    override fun onLoadCleared(drawable: Drawable?) {
        activity.binding.ivHero.setImageDrawable(drawable)
    }

    companion object {
        private const val TAG = "[DMGLuckShow]"
    }
}
