/*
 * Holds one luck grid cell's bindings and its two callbacks; setup that is the same for every
 * item, the avatar outline clipping and the blacklist icon, runs once in init.
 */
package app.luck

import androidx.recyclerview.widget.RecyclerView
import app.dialog.ImageLoader
import app.draveno.RoundOutlineProvider
import app.ui.binding.LuckAngleCellBinding
import com.welronix.dmg.data.LuckAngleItem

class LuckViewHolder(
    val binding: LuckAngleCellBinding,
    val onItemClick: (LuckAngleItem) -> Unit,
    val onUserBlacklisted: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // 头像切圆角
        binding.ivAvatar.apply {
            clipToOutline = true
            outlineProvider = RoundOutlineProvider(2)
            invalidateOutline()
        }
        // 黑名单图标
        ImageLoader.loadAssetInto(binding.root.context, "dmg_blackIcon.png", binding.btnBlack)
    }
}
