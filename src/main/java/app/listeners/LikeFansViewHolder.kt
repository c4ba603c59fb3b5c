/*
 * Row holder for the like/fans list that finds its views once and sets fixed visuals at creation.
 * The arrow and blacklist icons load from assets, and the avatar is clipped to a rounded
 * rectangle. Because this runs in init, binding only has to fill in per-user content.
 */
package app.listeners

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.welronix.dmg.R
import app.dialog.ImageLoader
import app.dialog.RoundRectOutlineProvider

internal class LikeFansViewHolder(
    val adapter: LikeFansAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    val avatar: ImageView = view.findViewById(R.id.ivPortrait)
    val nick: TextView = view.findViewById(R.id.tvNick)
    val nickArrow: ImageView = view.findViewById(R.id.ivNickArrow)
    val info: TextView = view.findViewById(R.id.tvInfo)
    val tagRow: LinearLayout = view.findViewById(R.id.tagRow)
    val blackButton: ImageView = view.findViewById(R.id.btnBlack)

    init {
        ImageLoader.loadAsset(view.context, "dmg_common_arrow_black.png", nickArrow)
        ImageLoader.loadAsset(view.context, "dmg_blackIcon.png", blackButton)
        // Converts 9dp to pixels. For example, density 3.0 gives a 27px corner radius.
        val radius = 9.0f * avatar.resources.displayMetrics.density
        avatar.outlineProvider = RoundRectOutlineProvider(radius, 2)
        avatar.clipToOutline = true

        // 应用圆角裁剪
        if (avatar.isLaidOut) {
            avatar.invalidateOutline()
        } else {
            avatar.post(ViewInvalidateRunnable(avatar, 0))
        }
    }
}
