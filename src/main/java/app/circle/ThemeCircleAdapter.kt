/*
 * Shows ThemeTopicItem entries as rows with a cover image, name, description, a heat score and two
 * asset icons. Each row passes its item to the CallbackDispatcher when tapped. addCircles either
 * replaces the list or appends to it.
 */
package app.circle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.channel.CallbackDispatcher
import app.dialog.ClickDispatcher
import app.dialog.ImageLoader
import com.welronix.dmg.R
import com.welronix.dmg.data.ThemeTopicItem

class ThemeCircleAdapter(
    val onItemClick: CallbackDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val circles = ArrayList<ThemeTopicItem>()

    fun addCircles(data: List<ThemeTopicItem>, append: Boolean) {
        // A non-append call drops the old circles first; in both cases the whole list is redrawn.
        if (!append) circles.clear()
        circles.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_theme_circle, parent, false)
        return ThemeTopicViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ThemeTopicViewHolder
        val circle = circles[position]

        val coverUrl = circle.circleUrl?.trim() ?: ""
        if (coverUrl.isNotEmpty()) {
            com.bumptech.glide.Glide.with(h.itemView.context).load(coverUrl).centerCrop().into(h.coverImage)
        } else {
            // A blank or missing URL clears the image so a recycled row does not keep the previous
            // cover.
            h.coverImage.setImageDrawable(null)
        }
        h.titleView.text = circle.circleName ?: ""
        h.descView.text = circle.circleDesc ?: ""

        // Counts that are missing or not numeric count as 0.
        val read = circle.circleReadNumber?.toLongOrNull() ?: 0L
        val talk = circle.circleTalkNumber?.toLongOrNull() ?: 0L
        // Talks weigh ten times as much as reads. For example, 50 reads and 3 talks give 800 and
        // show "800"; 500 reads and 20 talks give 7000 and show "7.0k"; 2000 reads and 50 talks
        // give 25000 and show "2.5w".
        val heat = read * 10 + talk * 100
        h.hotView.text = when {
            heat < 1000 -> heat.toString()
            // String.format uses the default locale, so the decimal separator may be a comma.
            heat < 10000 -> String.format("%.1fk", heat / 1000f)
            else -> String.format("%.1fw", heat / 10000f)
        }

        ImageLoader.loadAsset(h.itemView.context, "dmg_theme_head.png", h.topicIcon)
        ImageLoader.loadAsset(h.itemView.context, "dmg_person_card_more_ico4.png", h.hotArrow)

        // The listener is rebuilt on each bind so that it carries the circle now at this position.
        h.itemView.setOnClickListener(ClickDispatcher(16, onItemClick, circle))
    }

    override fun getItemCount() = circles.size
}
