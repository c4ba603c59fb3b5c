/*
 * Holds the views of one contact row. They are looked up once when the holder is created, so
 * binding does not search the layout again. The holder also keeps its adapter so binding code can
 * reach the activity.
 */
package app.contacts

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welronix.dmg.R

/**
 * `RecyclerView.ViewHolder` for the contacts list.
 * One holder type serves both apply items ([Apply]) and friend items ([Friend]).
 *
 * Click listeners are NOT bound here — see [ContactsAdapter.onBindViewHolder].
 */
class ContactViewHolder(
    val adapter: ContactsAdapter,
    view: View,
) : RecyclerView.ViewHolder(view) {
    /**
     * Filled by Glide in the adapter from the friend's profile avatar or the applicant's avatar.
     */
    val avatarView: ImageView = view.findViewById(R.id.ivAvatar)

    /** Primary text. For [Apply]: applicant nickname or account id; for [Friend]: profile name or account id. */
    val nameView: TextView = view.findViewById(R.id.tvName)

    /** Secondary text. For [Apply]: postscript or default text; for [Friend]: signature. */
    val subView: TextView = view.findViewById(R.id.tvSub)

    /** First button slot. Apply item shows "reject"; friend item shows "delete". */
    val secondaryButton: TextView = view.findViewById(R.id.btnSecondary)

    /** Second button slot. Apply item shows "accept"; friend item shows "chat". */
    val primaryButton: TextView = view.findViewById(R.id.btnPrimary)

    /**
     * Hidden for the last row of the list and shown for all others.
     */
    val divider: View = view.findViewById(R.id.divider)
}
