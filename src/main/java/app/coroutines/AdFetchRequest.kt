/*
 * The final state of a coroutine that failed: its cause, and whether that cause was handled
 * (HANDLED updates the flag atomically).
 */
package app.coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class AdFetchRequest(@JvmField val cause: Throwable, handled: Boolean) {
    @Volatile
    @JvmField
    var handled: Int = if (handled) 1 else 0

    override fun toString(): String = "${javaClass.simpleName}[$cause]"

    companion object {
        @JvmField
        val HANDLED: AtomicIntegerFieldUpdater<AdFetchRequest> =
            AtomicIntegerFieldUpdater.newUpdater(AdFetchRequest::class.java, "handled")
    }
}
