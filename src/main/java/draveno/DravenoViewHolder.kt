/*
 * Wraps one wave-cell binding and fits its avatar to the card. The adapter calls applyAvatarStyle
 * once the root has real dimensions; it shrinks the avatar to 90% and clips it with rounded
 * corners.
 */
package draveno

import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.RoundRectOutlineProvider
import app.ui.binding.DraveNoWaveCellBinding
import com.welronix.dmg.R

class DravenoViewHolder(
    val binding: DraveNoWaveCellBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Corner radius in pixels, read once per holder and shared by the outline clip here and the
     * Glide rounding in the adapter.
     */
    val avatarRadius: Int =
        binding.root
            .resources
            .getDimensionPixelSize(R.dimen.tree_hole_cell_radius)

    companion object {

        /** 头像宽高取卡片的 90% 并居中，按 avatarRadius 圆角裁剪。卡片尚未有尺寸时不处理。 */
        @JvmStatic
        fun applyAvatarStyle(holder: DravenoViewHolder) {
            val binding = holder.binding
            val cw = binding.root.width.takeIf { it > 0 } ?: return
            val ch = binding.root.height.takeIf { it > 0 } ?: return
            // For example, a 200×300 card gives a 180×270 avatar; the floor of 1 keeps a tiny card
            // from getting a zero-sized avatar.
            val w = (cw * 0.9f).toInt().coerceAtLeast(1)
            val h = (ch * 0.9f).toInt().coerceAtLeast(1)
            val params =
                binding.ivAvatar.layoutParams as FrameLayout.LayoutParams
            params.width  = w
            params.height = h
            params.gravity = Gravity.CENTER
            binding.ivAvatar.layoutParams = params
            binding.ivAvatar.apply {
                outlineProvider = RoundRectOutlineProvider(holder.avatarRadius.toFloat(), 5)
                clipToOutline = true
                // Recomputes the outline so the new provider and size take effect.
                invalidateOutline()
            }
        }
    }
}
