// Stand-in for the NIM SDK's process helper.
package com.netease.nimlib.sdk.util

import android.app.Application
import android.content.Context

object NIMUtil {
    @JvmStatic
    fun isMainProcess(context: Context): Boolean = Application.getProcessName() == context.packageName
}
