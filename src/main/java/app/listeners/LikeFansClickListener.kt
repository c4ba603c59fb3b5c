/*
 * Clicks in a like/fans row. The row form (adapter, user) opens the user's profile through the
 * adapter's clickListener; the icon form (user, adapter) opens the user menu, and a blacklisting
 * there reloads the list through the adapter's onUserBlacklisted.
 */
package app.listeners

import android.view.View
import com.welronix.dmg.data.UserSession
import helper.UiHelper

internal class LikeFansClickListener private constructor(
    private val adapter: LikeFansAdapter,
    private val user: UserSession,
    private val menu: Boolean,
) : View.OnClickListener {
    constructor(adapter: LikeFansAdapter, user: UserSession) : this(adapter, user, false)
    constructor(user: UserSession, adapter: LikeFansAdapter) : this(adapter, user, true)

    override fun onClick(v: View) {
        if (!menu) {
            adapter.clickListener(user)
            return
        }
        val userId = user.userId?.trim().orEmpty()
        if (userId.isEmpty()) return
        UiHelper.showUserMenu(adapter.activity, adapter.activity, userId) { adapter.onUserBlacklisted(userId) }
    }
}
