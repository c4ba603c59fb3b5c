/*
 * Reacts to SDK login events. Most events are logged under [DMGKickTrace] together with a
 * NimAccountLogin snapshot. Being kicked offline ends the app session, and reaching the logged-in
 * status refreshes the user's own profile. On a kick it logs the callback detail, then the detail
 * the login service holds, then logs out through ToastHelper.
 */
package app.im

import android.util.Log
import app.util.ToastHelper
import com.welronix.dmg.R
import com.welronix.dmg.data.SessionManager
import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientChange
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail
import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient

class LoginEventListener : V2NIMLoginListener {
    override fun onKickedOffline(detail: V2NIMKickedOfflineDetail) {
        Log.w("[DMGNimIM]", "onKickedOffline reason=${detail.reason} desc=${detail.reasonDesc}")
        Log.w(
            "[DMGKickTrace]",
            "onKickedOffline fired reason=${detail.reason?.name} " +
                "desc=${detail.reasonDesc} clientType=${detail.clientType?.name} " +
                "customClientType=${detail.customClientType}",
        )
        NimAccountLogin.logLoginSnapshot("onKickedOffline")
        // The login service may be missing, or its stored kick detail may be null, and either case
        // logs getKickedOfflineDetail null instead of failing.
        val sdkDetail = NimAccountLogin.loginServiceOrNull()?.kickedOfflineDetail
        if (sdkDetail != null) {
            Log.w(
                "[DMGKickTrace]",
                "getKickedOfflineDetail reason=${sdkDetail.reason?.name} desc=${sdkDetail.reasonDesc}",
            )
        } else {
            Log.w("[DMGKickTrace]", "getKickedOfflineDetail null")
        }
        Log.w("[DMGKickTrace]", "onKickedOffline invoke logoutFromKick")
        // Logout needs a context, so when NimAccountLogin.appContext is null the kick is only
        // logged and no logout follows.
        NimAccountLogin.appContext?.let { ctx ->
            Log.w("[DMGSessionLogout]", "logoutFromKick begin")
            Log.w(
                "[DMGKickTrace]",
                "logoutFromKick enter handling=${ToastHelper.handling} userId=${SessionManager.resolveUserId()}",
            )
            // Logs out with the kicked-offline string resource, after ToastHelper.handling and the
            // resolved user ID have been logged for tracing.
            ToastHelper.logout(ctx, R.string.session_kicked_offline, true)
        }
    }

    override fun onLoginFailed(error: V2NIMError) {
        Log.w("[DMGKickTrace]", "onLoginFailed code=${error.code} desc=${error.desc}")
        NimAccountLogin.logLoginSnapshot("onLoginFailed")
    }

    override fun onLoginClientChanged(
        change: V2NIMLoginClientChange,
        clients: MutableList<V2NIMLoginClient>,
    ) {
        // An empty client list prints as []. Otherwise each client is rendered by
        // LoginClientFormatter, so two clients give [{id=...},{id=...}].
        val clientsText = if (clients.isEmpty()) {
            "[]"
        } else {
            clients.joinToString(prefix = "[", postfix = "]", transform = LoginClientFormatter)
        }
        Log.i(
            "[DMGKickTrace]",
            "onLoginClientChanged change=${change.name} clientCount=${clients.size} " +
                "clients=$clientsText",
        )
        NimAccountLogin.logLoginSnapshot("onLoginClientChanged")
    }

    override fun onLoginStatus(status: V2NIMLoginStatus) {
        Log.i("[DMGKickTrace]", "onLoginStatus status=${status.name}")
        // The two checks can't both match: LOGOUT only takes a snapshot, LOGINED only calls
        // updateSelfProfile, and any other status is only logged.
        if (status == V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT) {
            NimAccountLogin.logLoginSnapshot("onLoginStatusLogout")
        }
        if (status == V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED) {
            NimAccountLogin.updateSelfProfile()
        }
    }
}
