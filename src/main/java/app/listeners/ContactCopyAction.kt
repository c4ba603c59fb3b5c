/*
 * Callable action for the profile screen that, by mode, passes either the WeChat label and
 * userWechat (mode 0) or the QQ label and userQq (any other mode) to c_2.H along with the
 * activity.
 */
package app.listeners

import com.bumptech.glide.c_2
import com.welronix.dmg.R
import com.welronix.dmg.data.UserSession
import com.welronix.dmg.ui.person.PersonShowActivity

internal class ContactCopyAction(
    private val activity: PersonShowActivity,
    private val session: UserSession,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val label = activity.getString(R.string.person_show_label_wechat)
                c_2.H(activity, label, session.userWechat)
            }
            else -> {
                val label = activity.getString(R.string.person_show_label_qq)
                c_2.H(activity, label, session.userQq)
            }
        }
    }
}
