/*
 * Holds the views of one theme circle row, looked up once when the holder is created so that
 * ThemeCircleAdapter reuses them on every bind. Each id must exist in the inflated layout, or the
 * non-null fields throw at creation.
 */
package app.circle

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welronix.dmg.R

class ThemeTopicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = itemView.findViewById(R.id.ivCover)
    val topicIcon: ImageView = itemView.findViewById(R.id.ivTopicIcon)
    val hotArrow: ImageView = itemView.findViewById(R.id.ivHotArrow)
    val titleView: TextView = itemView.findViewById(R.id.tvTitle)
    val descView: TextView = itemView.findViewById(R.id.tvDesc)
    val hotView: TextView = itemView.findViewById(R.id.tvHot)
}
