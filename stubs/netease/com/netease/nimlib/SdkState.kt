// Stand-in for the NIM SDK's state gate: ready once initialised, notifying while an account is logged in.
package com.netease.nimlib

import com.netease.nimlib.sdk.NimCloud
import com.netease.yunxin.kit.corekit.im2.IMKitClient

object SdkState {
    @JvmStatic fun isReady(): Boolean = IMKitClient.options != null

    @JvmStatic fun canNotify(): Boolean = NimCloud.account != null
}
