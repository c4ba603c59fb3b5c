/*
 * A flow whose values are produced into a channel by c() in context a, with capacity b_4 (-3: not
 * set) and overflow setting c, and collected from that channel; a() merges further settings in.
 */
package e8

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

abstract class d(
    @JvmField val a: CoroutineContext,
    @JvmField val b_4: Int,
    @JvmField val c: c8.a_2,
) : g_2 {
    abstract suspend fun c(scope: c8.r_2)

    protected abstract fun d(context: CoroutineContext, capacity: Int, onBufferOverflow: c8.a_2): d

    override suspend fun b(collector: d8.d) {
        val capacity = if (b_4 == -3) Channel.BUFFERED else b_4
        collector.emitAll(channelFlow<Any?> { c(this) }.buffer(capacity, c).flowOn(a))
    }

    override fun a(context: CoroutineContext, capacity: Int, onBufferOverflow: c8.a_2): d8.c_2 {
        val newContext = context + a
        var newCapacity = capacity
        var newOverflow = onBufferOverflow
        if (onBufferOverflow == c8.a_2.SUSPEND) {
            // Unset (-3) and default (-2) capacities give way to the other side; two sizes add up.
            newCapacity = when {
                b_4 == -3 -> capacity
                capacity == -3 -> b_4
                b_4 == Channel.BUFFERED -> capacity
                capacity == Channel.BUFFERED -> b_4
                else -> (b_4 + capacity).let { if (it >= 0) it else Channel.UNLIMITED }
            }
            newOverflow = c
        }
        if (newContext == a && newCapacity == b_4 && newOverflow == c) return this
        return d(newContext, newCapacity, newOverflow)
    }

    override fun toString(): String = "${javaClass.simpleName}[context=$a, capacity=$b_4, onBufferOverflow=$c]"
}
