// Stand-in for the UIKit core's login provider (the current account).
package com.netease.yunxin.kit.corekit.im2.provider

import com.netease.nimlib.sdk.NimCloud

object LoginProvider {
    @JvmStatic
    fun currentAccount(): String? = NimCloud.account
}
