/*
 * A collector waiting in a shared-flow slot for the next value; resume() wakes it.
 */
package app.coroutines

import kotlin.coroutines.resume

class DelayTask(private val cont: kotlinx.coroutines.CancellableContinuation<Unit>) {
    fun resume() = cont.resume(Unit)
}
