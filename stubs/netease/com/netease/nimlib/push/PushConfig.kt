// Stand-in for the NIM SDK's push configuration: the app key the SDK was initialised with.
package com.netease.nimlib.push

import com.netease.yunxin.kit.corekit.im2.IMKitClient

object PushConfig {
    @JvmStatic fun getAppKey(): String? = IMKitClient.options?.appKey
}
