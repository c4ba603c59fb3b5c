/*
 * Binds a mixed list of friend rows and friend-request rows to one row layout, choosing texts,
 * button labels and click handlers by item type. Each bind replaces every listener on the holder,
 * so a recycled holder never keeps handlers from its previous item.
 */
package app.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog.StartChatClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.welronix.dmg.R
import com.welronix.dmg.ui.message.DmgContactsActivity

/**
 * Adapter for the contacts list, holding both apply items ([Apply]) and friend items ([Friend]).
 */
class ContactsAdapter(
    val activity: DmgContactsActivity,
) : RecyclerView.Adapter<ContactViewHolder>() {
    /**
     * Filled by the owner; RecyclerView only sees changes after the matching notify call.
     */
    val items = ArrayList<ContactListItem>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val divider = holder.divider
        val nameView = holder.nameView
        val activity = holder.adapter.activity
        val subView = holder.subView
        val secondaryButton = holder.secondaryButton
        val primaryButton = holder.primaryButton
        val avatarView = holder.avatarView
        // The last row has no divider
        val showDivider = position < items.size - 1
        val item = items[position]
        if (item is Friend) {
            val friend = item.data
            val userProfile = friend.userProfile
            val accountId = friend.accountId ?: ""
            // A blank or missing profile name falls back to the account id, so a friend with name
            // "" and id a1 shows a1. That same name is passed to the chat listener.
            val name = userProfile?.name?.takeIf { !it.isBlank() } ?: accountId
            val sign = userProfile?.sign ?: ""
            nameView.text = name
            subView.text = sign
            subView.visibility = View.VISIBLE
            secondaryButton.setText(R.string.contacts_delete)
            primaryButton.setText(R.string.contacts_chat)
            divider.visibility = if (showDivider) View.VISIBLE else View.GONE
            val request = Glide.with(avatarView).load(userProfile?.avatar)
            request.circleCrop().into(avatarView)
            // Default mode 0: the delete button opens the confirmation dialog.
            secondaryButton.setOnClickListener(ContactItemClickListener(activity, accountId))
            primaryButton.setOnClickListener(StartChatClickListener(activity, accountId, name, userProfile))
            // Tapping the row itself opens the friend's profile; the return keeps the Apply branch
            // from running.
            holder.itemView.setOnClickListener(ContactItemClickListener(accountId, activity, 1))
            return
        }
        if (item is Apply) {
            val info = item.data
            val applicantId = info.applicantAccountId ?: ""
            val userInfo = info.applicantUserInfo
            val userInfoName = userInfo.userInfoName.takeIf { !it.isBlank() }
            val name = userInfoName ?: applicantId
            val avatar = userInfo.avatar
            nameView.text = name
            // A blank or missing postscript shows the default apply text instead.
            val postscript = info.postscript?.takeIf { !it.isBlank() }
                ?: activity.getString(R.string.contacts_apply_default)
            subView.text = postscript
            subView.visibility = View.VISIBLE
            secondaryButton.setText(R.string.contacts_reject)
            primaryButton.setText(R.string.contacts_accept)
            divider.visibility = if (showDivider) View.VISIBLE else View.GONE
            val request = Glide.with(avatarView).load(avatar)
            request.circleCrop().into(avatarView)
            // Mode 0 rejects and mode 1 accepts the same application object.
            secondaryButton.setOnClickListener(FriendRequestClickListener(activity, info, 0))
            primaryButton.setOnClickListener(FriendRequestClickListener(activity, info, 1))
            // Mode 2 reaches the else branch of ContactItemClickListener, which opens the profile
            // just as mode 1 does.
            holder.itemView.setOnClickListener(ContactItemClickListener(applicantId, activity, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dmg_contact, parent, false)
        return ContactViewHolder(this, view)
    }
}
