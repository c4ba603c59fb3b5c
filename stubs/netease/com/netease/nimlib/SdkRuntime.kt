// Stand-in for the NIM SDK's runtime values: the application context and the SDK version.
package com.netease.nimlib

import android.content.Context
import com.netease.yunxin.kit.corekit.im2.IMKitClient

object SdkRuntime {
    @JvmStatic fun getContext(): Context = IMKitClient.getApplicationContext() ?: throw IllegalStateException("SDK not initialised")

    @JvmStatic fun getSdkVersion(): String = "10.0.0"
}
