/* The profile's bottom-bar and more buttons: add friend, chat, and the user menu. */
package com.welronix.dmg.ui.person

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.im.ChatLauncher
import app.listeners.PersonShowTask
import helper.UiHelper
import kotlinx.coroutines.launch

/** Sends a friend request (PersonShowTask 0); CheckFriendTask hides the button for friends. */
class AddFriendAction {
    fun execute(activity: PersonShowActivity, userId: String) {
        if (userId.isBlank()) return
        activity.lifecycleScope.launch { PersonShowTask(activity, userId, 0).run() }
    }
}

class ChatAction {
    fun execute(activity: PersonShowActivity, userId: String?) {
        val user = activity.userSession
        ChatLauncher.startChat(activity, userId.orEmpty(), user?.userNickName, user?.userAvatar, emptyMap())
    }
}

/** Report or blacklist the shown user; blacklisting closes the profile. */
class MoreActionAction {
    fun execute(albumCount: Int, anchor: View, activity: PersonShowActivity) {
        val userId = activity.userSession?.userId?.takeIf { it.isNotBlank() } ?: return
        UiHelper.showUserMenu(activity, activity, userId) { activity.finish() }
    }
}
