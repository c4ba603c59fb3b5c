/*
 * Binds a list of DravenoItem entries to item_scoop_cell rows. Each row gets a nickname, a sex ·
 * age · height line, user tags, a rounded avatar and four click handlers. Profile fields come from
 * the item's user, or from an empty DravenoUser when there is none, and sex, id and city fall
 * back to values on the item itself. setItems replaces the whole list, while appendItems adds a
 * page at the end.
 */
package app.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ClickDispatcher
import app.online.ui.ActionClickListener
import com.welronix.dmg.R
import com.welronix.dmg.data.DravenoItem
import com.welronix.dmg.data.DravenoUser
import com.welronix.dmg.data.UserSession
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class DravenoAdapter(
    val listener: ScoopItemHandler,
    val onUserBlacklisted: ScoopRemoveCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<DravenoItem>()

    /**
     * Replaces every row and redraws the whole list.
     */
    fun setItems(data: ArrayList<DravenoItem>) {
        items.clear(); items.addAll(data); notifyDataSetChanged()
    }

    fun appendItems(data: List<DravenoItem>) {
        if (data.isEmpty()) return
        // Only the new range is announced: with 10 rows and 5 new items, positions 10 to 14 are
        // inserted.
        val start = items.size; items.addAll(data); notifyItemRangeInserted(start, data.size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scoop_cell, parent, false)
        return ScoopViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ScoopViewHolder.
        val h = holder as ScoopViewHolder
        val item = items[position]
        val user = item.user ?: DravenoUser()

        h.nick.text = user.userNickName ?: ""
        val sex = user.userSex ?: item.userSex
        // Only "2" maps to the female label; any other value, including null, shows the male
        // label.
        val sexText = if (sex == "2") h.itemView.context.getString(R.string.sex_female) else h.itemView.context.getString(R.string.sex_male)
        val age = user.userAge?.trim() ?: ""
        // A missing or blank age or height shows as 0, so age " 25 " with no height gives "… · 25岁
        // · 0cm".
        val resolvedAge = age.ifEmpty { "0" }
        val height = (user.userHeight?.trim()).orEmpty().ifEmpty { "0" }
        h.info.text = "$sexText · ${resolvedAge}岁 · ${height}cm"

        h.tagView?.bindUserTags(
            UserSession(
                userId = user.userId ?: item.resolvedUserId(),
                userSex = user.userSex ?: item.resolvedSex(),
                userCity = user.userCity ?: item.resolvedCity(),
                userMobile = user.userMobile,
                userWechat = user.userWechat,
                userQq = user.userQq,
                userIsAuth = user.userIsAuth,
            )
        )

        val avatar = user.userAvatar
        // This is 9 dp in pixels, truncated, so a density of 2.75 gives 24.
        val corner = (9f * h.itemView.context.resources.displayMetrics.density).toInt()
        if (!avatar.isNullOrBlank()) {
            Glide.with(h.avatar).load(avatar)
                .apply(RequestOptions().transform(RoundedCorners(corner)))
                .dontAnimate()
                .into(h.avatar)
        } else {
            // Clearing the image stops a recycled row from showing the previous user's avatar.
            h.avatar.setImageDrawable(null)
        }

        // Listeners are replaced on every bind so that each one captures the item now at this
        // position.
        h.nickArrow.setOnClickListener(ScoopClickListener(h, item))
        h.nick.setOnClickListener(ScoopClickListener(h, item))
        h.card.setOnClickListener(ClickDispatcher(15, h.adapter, item))
        h.blockButton.setOnClickListener(ActionClickListener(h.itemView.context, item, h.adapter, 2))
    }
}
