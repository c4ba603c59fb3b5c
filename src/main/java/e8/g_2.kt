/*
 * A flow that can merge a following context, buffer capacity and overflow setting into itself.
 */
package e8

import kotlin.coroutines.CoroutineContext

interface g_2 : d8.c_2 {
    fun a(context: CoroutineContext, capacity: Int, onBufferOverflow: c8.a_2): d8.c_2
}
