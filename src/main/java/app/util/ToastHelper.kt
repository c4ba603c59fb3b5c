package app.util

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SessionManager
import com.welronix.dmg.ui.login.LoginActivity

/** Ends the session with a message: a toast, SessionManager.logout and, when asked, the login screen as a new task. */
object ToastHelper {
    /** True while a logout runs, so a second trigger (e.g. a repeated kick) is ignored. */
    @JvmField
    var handling = false

    @JvmStatic
    fun logout(context: Context, messageRes: Int, openLogin: Boolean) {
        if (handling) return
        handling = true
        try {
            Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
            SessionManager.logout(DmgPrefs(context))
            if (openLogin) {
                context.startActivity(Intent(context, LoginActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        } finally {
            handling = false
        }
    }

    @JvmStatic
    fun show(context: Context, messageRes: Int, openLogin: Boolean) = logout(context, messageRes, openLogin)
}
