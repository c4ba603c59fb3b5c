/*
 * A continuation handed to a dispatcher, with the count of thread-context elements of its context.
 */
package internals

import kotlin.coroutines.Continuation

open class DispatchedWrapper(@JvmField val continuation: Continuation<Any?>) {
    @JvmField
    val countOrElement: Any = f8.a_2.l(continuation.context)
}
