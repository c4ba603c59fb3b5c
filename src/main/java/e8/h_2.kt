/*
 * Collector that sends every value into a channel.
 */
package e8

import kotlinx.coroutines.channels.SendChannel

class h_2(private val channel: SendChannel<Any?>) : d8.d {
    override suspend fun emit(value: Any?) = channel.send(value)
}
