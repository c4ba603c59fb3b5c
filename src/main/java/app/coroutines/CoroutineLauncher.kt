/*
 * Helpers shared by the coroutine classes of this package.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

object CoroutineLauncher {
    /** Returned by completeOnce while children still have to finish. */
    @JvmField
    val COMPLETING_WAITING: Any = Any()

    /** The identity hash of [o] in hex, as shown in debug strings. */
    @JvmStatic
    fun hexAddress(o: Any): String = Integer.toHexString(System.identityHashCode(o))

    /** Hands [exception] to the context's exception handler, else to the thread's. */
    @JvmStatic
    fun handleException(context: CoroutineContext, exception: Throwable) {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, exception)
        } else {
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
        }
    }

    /** Lets an undispatched coroutine restore [oldValue] itself; null when there is none. */
    @JvmStatic
    fun updateUndispatched(continuation: Continuation<*>, context: CoroutineContext, oldValue: Any?): UndispatchedHolder? {
        if (continuation !is UndispatchedHolder) return null
        continuation.saveThreadContext(context, oldValue)
        return continuation
    }
}
