/* Online row clicks: the black icon opens the user menu (blacklisting removes the row), the card opens the profile. */
package app.online.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.ui.person.PersonShowActivity
import helper.UiHelper

object ItemClickListeners {
    @JvmStatic
    fun onBlackClick(context: Context, user: UserSession, onBlacklisted: (Any?) -> Any?) {
        val activity = context as? FragmentActivity ?: return
        val userId = user.userId?.takeIf { it.isNotBlank() } ?: return
        UiHelper.showUserMenu(activity, activity, userId) { onBlacklisted(userId) }
    }

    @JvmStatic
    fun onCardClick(context: Context, user: UserSession) {
        user.userId?.takeIf { it.isNotBlank() }?.let { PersonShowActivity.start(context, it) }
    }
}
