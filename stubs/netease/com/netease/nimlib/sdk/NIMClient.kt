// Stand-in for the NIM SDK's service locator (com.netease.nimlib.sdk.NIMClient), backed by NimCloud.
package com.netease.nimlib.sdk

import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService

object NIMClient {
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T {
        if (clazz == V2NIMLoginService::class.java) return clazz.cast(NimCloud.loginService)
        throw IllegalArgumentException("service not available: " + clazz.name)
    }

    /** The SDK's deferred start-up step, posted after init; the stand-in initialises at once, so nothing is left to run. */
    @JvmStatic
    fun e() {}
}
