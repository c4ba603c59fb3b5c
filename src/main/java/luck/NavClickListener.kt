/*
 * Luck detail bar buttons: 0 back, 1 the user menu (report, blacklist; blacklisting closes the
 * page), 2 a chat with the card's owner.
 */
package luck

import android.view.View
import app.ad.ActionRunner
import app.im.ChatLauncher
import com.welronix.dmg.ui.luck.LuckShowActivity
import helper.UiHelper

class NavClickListener(private val mode: Int, private val activity: LuckShowActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val user = activity.luckModel?.user
        val userId = user?.userId?.takeIf { it.isNotBlank() } ?: activity.intent.getStringExtra("userId").orEmpty()
        when (mode) {
            0 -> activity.finish()
            1 -> if (userId.isNotBlank()) UiHelper.showUserMenu(activity, activity, userId) { ActionRunner(6, activity).invoke() }
            else -> ChatLauncher.startChat(activity, userId, user?.userNickName, user?.userAvatar, emptyMap())
        }
    }
}
