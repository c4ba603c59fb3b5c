/*
 * Callback for the like/fans list whose parameter type depends on kind: kind 0 expects a
 * UserSession and opens the profile of its trimmed user id, and other kinds expect a user id
 * String and reload the list from the first page.
 */
package app.listeners

import android.util.Log
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.ui.person.LikeFansActivity
import app.utils.FileUtils

internal class LikeFansBlacklistAction(
    private val kind: Int,
    private val activity: LikeFansActivity
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val user = param as UserSession
                // A null userId becomes empty, so no profile is opened for a blank id.
                val userId = user.userId?.trim() ?: ""
                if (userId.isNotEmpty()) {
                    FileUtils.openPerson(activity, userId)
                }
            }
            else -> {
                val userId = param as String
                Log.i("[DMGLikeFans]", "onBlacklisted userId=$userId refresh")
                // Resetting page and hasMore before loadData(append = false) replaces the list, so
                // the scroll listener can page again from the start.
                activity.page = 1
                activity.hasMore = true
                activity.loadData(append = false)
            }
        }
    }
}
