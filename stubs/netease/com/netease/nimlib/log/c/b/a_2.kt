// Stand-in for the NIM SDK's shrunk log entry points (c debug, d info, e warn, f error), through CoreLog.
package com.netease.nimlib.log.c.b

import android.util.Log
import com.netease.nimlib.log.core.base.CoreLog

object a_2 {
    @JvmStatic fun c(tag: String, msg: String) = CoreLog.debug(tag, msg)

    @JvmStatic fun d(tag: String, msg: String) = CoreLog.info(tag, msg)

    @JvmStatic fun e(tag: String, msg: String) { Log.w(tag, msg) }

    @JvmStatic fun f(tag: String, msg: String) = CoreLog.error(tag, msg)
}
