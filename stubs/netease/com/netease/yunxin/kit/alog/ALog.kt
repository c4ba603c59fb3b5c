// Stand-in for the UIKit's ALog (module, tag, message), writing to android.util.Log.
package com.netease.yunxin.kit.alog

import android.util.Log

object ALog {
    @JvmStatic fun i(module: String, tag: String, msg: String) { Log.i(tag, "[$module] $msg") }

    @JvmStatic fun d(module: String, tag: String, msg: String) { Log.d(tag, "[$module] $msg") }

    @JvmStatic fun e(module: String, tag: String, msg: String) { Log.e(tag, "[$module] $msg") }
}
