/*
 * Holds the card container for a feed ad row and prepares that container through LoadingHelper
 * when the holder is created.
 */
package app.online.ui

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.welronix.dmg.R
import app.dialog.LoadingDialog.setRoundedBackground
import android.view.View

/**
 * 信息流广告卡片 ViewHolder（原生广告容器布局）。
 */
class InfoFlowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cardContainer: FrameLayout = itemView.findViewById(R.id.infoFlowAdCard)

    init {
        cardContainer.setRoundedBackground()
    }
}
