/*
 * A callable that hands the activity to LoginActivity.navigateAfterLogin. Every kind value leads
 * to this same call.
 */
package app.login

import com.welronix.dmg.ui.login.LoginActivity

class LoginRefreshAction(val activity: LoginActivity, val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> activity.navigateAfterLogin()
        else -> activity.navigateAfterLogin()
    }
}
