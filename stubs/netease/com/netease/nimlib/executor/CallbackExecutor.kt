// Stand-in for the NIM SDK's callback executor: listener callbacks run on the main thread.
package com.netease.nimlib.executor

import android.os.Handler
import android.os.Looper

object CallbackExecutor {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic fun post(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }
}
