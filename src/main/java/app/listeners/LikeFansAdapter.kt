/*
 * Shows a list of UserSession rows for LikeFansActivity. setItems fills the backing list, and
 * onCreateViewHolder inflates a cell that keeps a reference to this adapter. onBindViewHolder
 * fills the avatar, name, info line and tags, then attaches click listeners to the row and its
 * action view.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welronix.dmg.R
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.ui.person.LikeFansActivity

internal class LikeFansAdapter(
    val activity: LikeFansActivity,
    val clickListener: LikeFansBlacklistAction,
    val onUserBlacklisted: LikeFansBlacklistAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<UserSession>()

    // Replaces the items, or appends them when append is true.
    fun setItems(list: List<UserSession>, append: Boolean) {
        if (!append) {
            items.clear()
        }
        items.addAll(list)
        // notifyDataSetChanged redraws every row, both when the list is replaced and when items
        // are appended.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = holder as LikeFansViewHolder
        val user = items[position]
        val adapter = cell.adapter
        val hostActivity = adapter.activity
        val avatar = cell.avatar

        val userAvatar = user.userAvatar ?: ""
        if (userAvatar.isNotEmpty()) {
            // The corner radius is 9 dp converted to pixels, so at density 3.0 it is 27 px.
            val radius = (9 * cell.itemView.resources.displayMetrics.density).toInt()
            Glide.with(avatar).load(userAvatar)
                .apply(RequestOptions().transform(RoundedCorners(radius)))
                .dontAnimate()
                .into(avatar)
        } else {
            // Clearing the request and the drawable stops a recycled cell from keeping a previous
            // user's avatar or receiving a late load.
            Glide.with(avatar).clear(avatar)
            avatar.setImageDrawable(null)
        }

        cell.nick.text = user.userNickName ?: ""

        // Only a userSex of "2" gives the female label; any other value, including null, gives
        // male.
        val sex = if (user.userSex == "2") {
            hostActivity.getString(R.string.sex_female)
        } else {
            hostActivity.getString(R.string.sex_male)
        }
        // A null or blank age or height is shown as "0" in the joined info line.
        val age = user.userAge?.takeUnless { it.isBlank() } ?: "0"
        val height = user.userHeight?.takeUnless { it.isBlank() } ?: "0"
        cell.info.text = "$sex · ${age}岁 · ${height}cm"

        AppUtils.addUserTags(hostActivity, cell.tagRow, user)
        cell.itemView.setOnClickListener(LikeFansClickListener(adapter, user))
        // The row and the action view use the two constructor forms of LikeFansClickListener,
        // which differ in argument order.
        cell.blackButton.setOnClickListener(LikeFansClickListener(user, adapter))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_like_fans_cell, parent, false)
        return LikeFansViewHolder(this, view)
    }
}
