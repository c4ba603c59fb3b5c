// Stand-in for the NIM SDK's shrunk handler factory: a handler on the main thread of the given context (or of the process).
package com.netease.nimlib.d.b

import android.content.Context
import android.os.Handler
import android.os.Looper

object a_2 {
    @JvmStatic fun a(context: Context?): Handler = Handler(context?.mainLooper ?: Looper.getMainLooper())
}
