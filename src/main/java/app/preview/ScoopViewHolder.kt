/*
 * Looks up a draveno row's views once per holder. At construction it rounds the avatar's corners
 * and loads the arrow and block icons from bundled asset images. No per-item data is set here.
 */
package app.preview

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ImageLoader
import app.dialog.RoundRectOutlineProvider
import com.welronix.dmg.R
import com.welronix.dmg.ui.common.DmgTagGlobalView

/**
 * 视图 holder 用于 scoop 列表中的树洞条目：
 * 头像, 昵称, 昵称箭头, 信息文字, 标签, 拉黑按钮, 卡片根视图。
 */
class ScoopViewHolder(
    val adapter: DravenoAdapter,
    view: View,
) : RecyclerView.ViewHolder(view) {

    val avatar: ImageView = view.findViewById(R.id.ivAvatar)
    val nick: TextView = view.findViewById(R.id.tvNick)
    val nickArrow: ImageView = view.findViewById(R.id.ivNickArrow)
    val info: TextView = view.findViewById(R.id.tvInfo)
    /**
     * This field is nullable because findViewById yields null when the layout has no tagView.
     */
    val tagView: DmgTagGlobalView? = view.findViewById(R.id.tagView)
    val blockButton: ImageButton = view.findViewById(R.id.btnBlack)
    val card: View = view.findViewById(R.id.cardRoot)

    init {
        // 头像圆角 (9dp)
        val cornerPx = 9f * avatar.resources.displayMetrics.density
        // Without clipToOutline, the rounded outline would not clip the drawn avatar.
        avatar.clipToOutline = true
        avatar.outlineProvider = RoundRectOutlineProvider(cornerPx, 4)

        // Load NickArrow arrow icon
        val arrowImg = view.context
        // The icons are loaded once in init because they are the same for every item.
        ImageLoader.loadAssetImage(
            arrowImg,
            "dmg_common_arrow_black.png",
            nickArrow
        )

        // Load BlockButton icon
        ImageLoader.loadAssetImage(view.context, "dmg_blackIcon.png", blockButton)
    }
}
