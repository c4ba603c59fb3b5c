// Stand-in for the NIM SDK's shrunk push-link client: once the link answers a login, the account is logged in on the in-memory cloud.
package com.netease.nimlib.push

import com.netease.nimlib.push.a.c.d
import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.auth.LoginInfo

class b_2 {
    var loginInfo: LoginInfo? = null

    companion object {
        @JvmStatic fun e(client: b_2?, info: LoginInfo?, response: d?) {
            if (client == null || info == null || response?.resCode != 200) return
            client.loginInfo = info
            NimCloud.login(info.account, info.token)
        }
    }
}
