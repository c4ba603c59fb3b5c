// Stand-in for the NIM SDK's log switch and plain log line.
package com.netease.nimlib.log

import android.util.Log
import com.netease.nimlib.log.core.base.CoreLog

object NimLog {
    @JvmStatic fun isEnabled(): Boolean = Log.isLoggable("NIM", Log.DEBUG)

    @JvmStatic fun log(tag: String, msg: String) = CoreLog.info(tag, msg)
}
