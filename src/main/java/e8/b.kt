/*
 * Runs a suspending block under another coroutine context on the current thread without
 * dispatching. a() swaps thread state through f8.a_2, then invokes the block with a frame built
 * from the caller's continuation and the new context. The companion also holds two shared
 * constants.
 */
package e8

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class b {
    companion object {
        @JvmField
        val a_5: Array<Continuation<Unit>?> = arrayOfNulls(0)

        @JvmField
        val b: p.c_2 = p.c_2(9, "NULL")

        /**
         * Starts [block] with [value] in [newContext] without dispatching; the thread context
         * is switched for the call and restored afterwards.
         */
        @JvmStatic
        suspend fun a(
            newContext: CoroutineContext,
            value: Any?,
            threadState: Any?,
            block: (suspend (Any?) -> Any?)?,
        ): Any? = suspendCoroutineUninterceptedOrReturn { completion ->
            val oldState = f8.a_2.m(newContext, threadState)
            try {
                // The frame built from completion and newContext is what the block receives as its
                // continuation, so its result flows back to the caller.
                val frame = i_2(completion, newContext)
                if (block == null) {
                    a.a_2.m0(block, value, frame)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(value, frame)
                }
            } finally {
                // Runs as soon as the block returns, including when it returns the suspension
                // marker, so the previous thread state is back before control leaves a().
                f8.a_2.g(newContext, oldState)
            }
        }
    }
}
