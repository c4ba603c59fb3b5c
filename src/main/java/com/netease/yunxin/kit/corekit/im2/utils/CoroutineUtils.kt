/*
 * Runs a CoroutineCallback's work on the IO dispatcher. run also passes the result back on the
 * main thread, and runIO does not.
 */
package com.netease.yunxin.kit.corekit.im2.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineUtils {

    // Runs runIO on the IO dispatcher, then hands its result to runMain on the main thread.
    @JvmStatic
    fun <T> run(callback: CoroutineCallback<T>) {
        CoroutineScope(Dispatchers.IO).launch {
            callback.runIO().also { result ->
                withContext(Dispatchers.Main) {
                    callback.runMain(param = result)
                }
            }
        }
    }

    /**
     * This is the fire-and-forget form: the value returned by runIO is dropped and runMain is
     * never called.
     */
    @JvmStatic
    fun <T> runIO(callback: CoroutineCallback<T>) {
        CoroutineScope(Dispatchers.IO).launch {
            callback.runIO()
        }
    }

    interface CoroutineCallback<T> {
        fun runIO(): T
        fun runMain(param: T)
    }
}
