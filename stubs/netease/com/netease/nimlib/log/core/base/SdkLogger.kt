// Stand-in for the NIM SDK's short-named log (d and e), through CoreLog.
package com.netease.nimlib.log.core.base

object SdkLogger {
    @JvmStatic fun d(tag: String, msg: String) = CoreLog.debug(tag, msg)

    @JvmStatic fun e(tag: String, msg: String) = CoreLog.error(tag, msg)
}
