/*
 * Decides whether userId is already a contact and adjusts the profile buttons: for a friend the
 * add button is hidden and chat widens to full width, otherwise the add button is shown.
 */
package app.listeners

import android.view.View
import android.view.ViewGroup
import com.welronix.dmg.ui.person.PersonShowActivity
import com.netease.yunxin.kit.chatkit.repo.ContactRepo

internal class CheckFriendTask(
    private val activity: PersonShowActivity,
    private val userId: String
) {
    suspend fun run() {
        // A blank id skips the lookup, and any thrown error counts as not a friend.
        val isFriend = try {
            if (userId.isBlank()) false else ContactRepo.isFriend(userId)
        } catch (e: Throwable) {
            false
        }

        if (isFriend) {
            activity.binding.btnAddFriend.visibility = View.GONE
            val lp = activity.binding.btnChat.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            activity.binding.btnChat.layoutParams = lp
        } else {
            activity.binding.btnAddFriend.visibility = View.VISIBLE
        }
    }
}
