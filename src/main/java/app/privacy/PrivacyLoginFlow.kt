package app.privacy

import android.content.Context
import app.coroutines2.LoginFlowRouter
import com.welronix.dmg.data.DmgPrefs

/** What follows a successful login: the session's server configuration is loaded. */
object PrivacyLoginFlow {
    suspend fun handle(context: Context, prefs: DmgPrefs) = LoginFlowRouter.routeAfterLogin(context, prefs)
}
