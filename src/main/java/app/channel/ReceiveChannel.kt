/*
 * The receiving side of a channel, as far as cancelling it goes (kotlinx's ReceiveChannel).
 */
package app.channel

import java.util.concurrent.CancellationException

interface ReceiveChannel<out E> {
    fun cancel(cause: CancellationException?)

    fun cancel(cause: Throwable?): Boolean
}
