/*
 * The scope a callback flow's block sends its values through (kotlinx's ProducerScope).
 */
package app.channel

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ChannelSlot<E>(private val scope: ProducerScope<E>) : ProducerScope<E> by scope {
    /** Suspends until the channel is closed, then runs block; kotlinx's check wants the producer itself. */
    suspend fun awaitClose(block: () -> Unit = {}) = scope.awaitClose(block)
}
