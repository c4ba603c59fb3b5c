// Stand-in for the NIM SDK's account context: a stable hash naming the logged-in account's local stores.
package com.netease.nimlib

import com.netease.nimlib.sdk.NimCloud

object AccountContext {
    @JvmStatic fun getAccountHash(): String = Integer.toHexString((NimCloud.account ?: "").hashCode())
}
