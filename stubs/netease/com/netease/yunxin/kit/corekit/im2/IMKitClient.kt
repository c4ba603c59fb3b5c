// Stand-in for the UIKit core's client: init, login with account id + token, logout and login state, against NimCloud.
package com.netease.yunxin.kit.corekit.im2

import android.content.Context
import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginDetailListener
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import java.util.Locale

object IMKitClient {
    private var context: Context? = null
    var options: SDKOptions? = null
        private set

    @JvmStatic
    fun init(context: Context, options: SDKOptions, locale: Locale?) {
        this.context = context.applicationContext
        this.options = options
    }

    @JvmStatic
    fun getApplicationContext(): Context? = context

    @JvmStatic
    fun login(account: String, token: String, option: Any?, callback: FetchCallback<in Void>?) {
        if (options?.appKey.isNullOrBlank()) {
            callback?.onError(-1, "sdk not initialised")
            return
        }
        // The login option is ignored here, unlike the kit, which passes it on to the SDK's login.
        val error = NimCloud.login(account, token)
        if (error == null) callback?.onSuccess(null)
        else {
            NimCloud.loginListeners.forEach { it.onLoginFailed(error) }
            callback?.onError(error.code, error.desc)
        }
    }

    @JvmStatic
    fun logout(callback: FetchCallback<in Void>?) {
        NimCloud.logout()
        callback?.onSuccess(null)
    }

    @JvmStatic
    fun hasLogin(): Boolean = NimCloud.account != null

    @JvmStatic
    fun account(): String? = NimCloud.account

    @JvmStatic
    fun addLoginListener(listener: V2NIMLoginListener) {
        NimCloud.loginListeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun addLoginDetailListener(listener: V2NIMLoginDetailListener) {
        NimCloud.loginDetailListeners.addIfAbsent(listener)
    }
}
