/*
 * Shows users and ad placements in one RecyclerView list, where each ad sits directly before the
 * user whose index it names. Users and layout infos are kept in parallel lists indexed by user,
 * and adItems holds the placements. Every adapter position is mapped to a user index, or back, by
 * counting the ads that lie before it.
 */
package app.online.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ad.ActionRunner
import app.channel.CallbackDispatcher
import app.ui.binding.OnlineCellBinding
import com.welronix.dmg.R
import com.welronix.dmg.data.UserSession

/**
 * RecyclerView adapter that merges [UserSession] items with ad views
 * ([InfoFlowPlacement]) in a single linear sequence.
 *
 * Two view types: [UserCellViewHolder] for users, [InfoFlowViewHolder] for ads.
 */
class UserFeedAdapter(
    private val sortType: ActionRunner,
    private val likeListener: UserSessionLikeHandler,
    private val blacklistCallback: CallbackDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * users and layoutInfos are read by index together, so both must be appended and cleared as a
     * pair.
     */
    val users = ArrayList<UserSession>()
    val layoutInfos = ArrayList<UserLayoutInfo>()
    val adItems = ArrayList<InfoFlowPlacement>()

    // ------------------------------------------------------------------
    // Data management
    // ------------------------------------------------------------------

    fun appendItems(newUsers: List<UserSession>, newLayoutInfos: ArrayList<UserLayoutInfo>) {
        if (newUsers.isEmpty()) return
        // The inclusive count also counts an ad placed before the first new user, so the new rows
        // are inserted after that ad.
        val insertAt = toAdapterPositionInclusive(users.size)
        users.addAll(newUsers)
        layoutInfos.addAll(newLayoutInfos)
        notifyItemRangeInserted(insertAt, newUsers.size)
    }

    fun replaceItems(newUsers: List<UserSession>, newLayoutInfos: ArrayList<UserLayoutInfo>) {
        users.clear()
        layoutInfos.clear()
        users.addAll(newUsers)
        layoutInfos.addAll(newLayoutInfos)
        notifyDataSetChanged()
    }

    /**
     * The position is a user index, and it is converted to an adapter position before the change
     * is notified.
     */
    fun setLiked(position: Int, isLiked: Boolean) {
        if (position < 0 || position >= users.size) return
        val user = users[position]
        val newValue = if (isLiked) "1" else "0"
        // The stored item is replaced with a copy, so the next bind reads the new like state.
        users[position] = user.copy(userIsLike = newValue)
        notifyItemChanged(toAdapterPositionInclusive(position))
    }

    /** Returns the adapter position that corresponds to data-space [userIndex]. */
    fun toAdapterPosition(userIndex: Int): Int {
        // The ad for index k sits at toAdapterPosition(k), and user k sits one row later at
        // toAdapterPositionInclusive(k); for example, with ads at 0 and 3, user 3 is at 5 and its
        // ad is at 4.
        val adsBefore = adItems.count { it.beforeUserIndex < userIndex }
        return userIndex + adsBefore
    }

    fun toAdapterPositionInclusive(userIndex: Int): Int {
        val adsUpTo = adItems.count { it.beforeUserIndex <= userIndex }
        return userIndex + adsUpTo
    }

    // ------------------------------------------------------------------
    // Ad lookup helpers
    // ------------------------------------------------------------------

    fun findAdAt(position: Int): InfoFlowPlacement? {
        for (item in adItems) {
            // A linear scan that recomputes each ad's adapter position, so the cost grows with the
            // number of ads on every lookup.
            if (toAdapterPosition(item.beforeUserIndex) == position) return item
        }
        return null
    }

    // ------------------------------------------------------------------
    // RecyclerView.Adapter
    // ------------------------------------------------------------------

    override fun getItemCount(): Int = users.size + adItems.size

    override fun getItemViewType(position: Int): Int {
        return if (findAdAt(position) != null) VIEW_TYPE_AD else VIEW_TYPE_USER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_AD) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_online_infoflow_ad, parent, false)
            InfoFlowViewHolder(view)
        } else {
            val b = OnlineCellBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            UserCellViewHolder(b, sortType, likeListener, blacklistCallback)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InfoFlowViewHolder) {
            val placement = findAdAt(position) ?: return
            val ah = holder as InfoFlowViewHolder
            // Mount the live ad view into the card container.
            val adView = placement.view
            ah.cardContainer.removeAllViews()
            (adView.parent as? ViewGroup)?.removeView(adView)
            ah.cardContainer.addView(
                adView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        } else {
            // Use the correct user/layoutInfo pair for this position.
            val userIndex = position - adItems.count { toAdapterPosition(it.beforeUserIndex) < position }
            // A failing bind is only logged, and the holder keeps whatever it showed before.
            try {
                (holder as UserCellViewHolder).bind(
                    users[userIndex],
                    layoutInfos.getOrNull(userIndex),
                    userIndex
                )
            } catch (e: Exception) {
                Log.e("[DMGOnline]", "bind failed pos=$position userId=${users.getOrNull(userIndex)?.userId}", e)
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_AD = 1
        private const val VIEW_TYPE_USER = 0
    }
}
