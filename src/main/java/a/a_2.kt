/*
 * Starts a suspending block with a receiver on the caller's thread, without interception; returns
 * its value or the suspension marker.
 */
package a

import kotlin.coroutines.Continuation

object a_2 {
    @Suppress("UNCHECKED_CAST")
    fun m0(block: Any?, receiver: Any?, completion: Continuation<Any?>): Any? =
        (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, completion)
}
