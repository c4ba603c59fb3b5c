// Stand-in for the NIM SDK's sensitive-log switch: sensitive fields are logged only when the NIM tag is verbose.
package com.netease.nimlib.log

import android.util.Log

object LogSwitch {
    @JvmStatic fun isSensitiveLogEnabled(): Boolean = Log.isLoggable("NIM", Log.VERBOSE)
}
