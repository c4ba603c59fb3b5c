/*
 * A channel to receive from, over kotlinx's ReceiveChannel: iterator() walks its elements, and
 * cancel(cause) drops what is left once a consumer has finished or failed.
 */
package app.channel

import java.util.concurrent.CancellationException

class PhotoGridLayouter<E>(private val channel: kotlinx.coroutines.channels.ReceiveChannel<E>) : ReceiveChannel<E> {
    fun iterator() = ChannelBuffer(channel.iterator())

    override fun cancel(cause: CancellationException?) = channel.cancel(cause)

    override fun cancel(cause: Throwable?): Boolean {
        channel.cancel(cause as? CancellationException ?: cause?.let { CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) } })
        return true
    }
}
