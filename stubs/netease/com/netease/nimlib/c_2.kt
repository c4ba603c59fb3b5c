// Stand-in for the NIM SDK's shrunk global holder: b gives the application context the SDK was initialised with.
package com.netease.nimlib

import android.content.Context
import com.netease.yunxin.kit.corekit.im2.IMKitClient

object c_2 {
    @JvmStatic fun b(): Context? = IMKitClient.getApplicationContext()
}
