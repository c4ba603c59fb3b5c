// Stand-in for the NIM SDK's core log, writing to android.util.Log.
package com.netease.nimlib.log.core.base

import android.util.Log

object CoreLog {
    @JvmStatic fun info(tag: String, msg: String) { Log.i(tag, msg) }

    @JvmStatic fun debug(tag: String, msg: String) { Log.d(tag, msg) }

    @JvmStatic fun error(tag: String, msg: String) { Log.e(tag, msg) }
}
