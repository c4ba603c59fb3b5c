// Stand-in for the NIM SDK's shrunk notify hand-off: runs a listener dispatch through CallbackExecutor.
package com.netease.nimlib.i

import com.netease.nimlib.executor.CallbackExecutor

object b {
    @JvmStatic fun a(task: Runnable) = CallbackExecutor.post(task)
}
