// Stand-in for the NIM SDK's shrunk UI-kit log line (I), through CoreLog.
package com.netease.nimlib.log

import com.netease.nimlib.log.core.base.CoreLog

object b_2 {
    @JvmStatic fun I(msg: String) = CoreLog.info("NIM", msg)
}
