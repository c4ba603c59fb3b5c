/*
 * Chat button of a friend row: opens the one-to-one chat with that friend, using the friend's
 * name and profile avatar, with no ext data.
 */
package app.dialog

import android.app.Activity
import android.view.View
import app.im.ChatLauncher
import com.netease.nimlib.sdk.v2.user.V2NIMUser

class StartChatClickListener(
    private val activity: Activity,
    private val accountId: String,
    private val name: String,
    private val profile: V2NIMUser?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        ChatLauncher.startChat(activity, accountId, name, profile?.avatar, emptyMap())
    }
}
