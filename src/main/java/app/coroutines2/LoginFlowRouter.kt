/*
 * What runs once a session is in place: the server configuration is fetched (applyFromMap then
 * starts IM login and the ad SDK with it), and screens that show the user reload the session from
 * user/queryInfo. A failed config fetch is logged and never blocks the way on to the next screen;
 * a cancelled one (the screen is gone) goes no further.
 */
package app.coroutines2

import android.content.Context
import android.util.Log
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.data.DmgPrefs
import com.welronix.dmg.data.SessionManager
import kotlinx.coroutines.CancellationException

object LoginFlowRouter {
    private const val TAG = "[DMGLoginFlow]"

    /** After auto-login on the splash: load the server configuration for the session. */
    suspend fun route(context: Context?, prefs: DmgPrefs?) {
        try {
            DmgSerInterface.fetchServerConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "fetchServerConfig failed from=${context?.javaClass?.simpleName}: ${e.message}")
        }
    }

    /** The forms this package's Java continuations resume; each is the same config load. */
    suspend fun route() = route(null, null)
    suspend fun routeWithContext(context: Context?, prefs: DmgPrefs?) = route(context, prefs)
    suspend fun routeWithArgs(first: Any?, second: Any?) = route(first as? Context, second as? DmgPrefs)

    /** After a login or profile completion: the same as [route]. */
    suspend fun routeAfterLogin(context: Context, prefs: DmgPrefs) = route(context, prefs)

    /** Refreshes the current user from the server before a screen shows it. */
    suspend fun load(context: Context, prefs: DmgPrefs) {
        SessionManager.refreshFromServer(prefs)
    }

    suspend fun reloadSession(context: Context, prefs: DmgPrefs) = load(context, prefs)
}
