// Stand-in for the UIKit core's log, writing to android.util.Log.
package com.netease.yunxin.kit.corekit

import android.util.Log

object XKitLog {
    @JvmStatic fun i(tag: String, function: String, msg: String) { Log.i(tag, "$function: $msg") }

    @JvmStatic fun d(tag: String, function: String, msg: String) { Log.d(tag, "$function: $msg") }

    @JvmStatic fun e(tag: String, function: String, msg: String) { Log.e(tag, "$function: $msg") }
}
