/*
 * A channel holding up to capacity elements, over kotlinx's Channel. cancelImpl closes it with a
 * cause, and with cancel also drops what it holds; the call that closes it runs the handler in the
 * close-handler slot, or marks the slot closed so that a handler registered later runs at once.
 */
package app.channel

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

open class BufferedChannel<E>(capacity: Int) : SendChannel<E> {
    private val channel = kotlinx.coroutines.channels.Channel<E>(capacity)

    @Volatile
    @JvmField
    var closeHandler: Any? = null

    /** Why the channel was closed; null while open or when closed without a cause. */
    @Volatile
    var closeCause: Throwable? = null
        private set

    suspend fun send(element: E) = channel.send(element)

    override fun trySend(element: E): ChannelResult {
        val result = channel.trySend(element)
        return when {
            result.isSuccess -> ChannelResult.Success
            result.isClosed -> ChannelResult.Closed(result.exceptionOrNull())
            else -> ChannelResult.Failed()
        }
    }

    fun close(cause: Throwable? = null): Boolean = cancelImpl(cause, false)

    /** Closes the channel with [cause]; true only for the call that closed it. */
    fun cancelImpl(cause: Throwable?, cancel: Boolean): Boolean {
        val closedNow = channel.close(cause)
        if (cancel) channel.cancel(cause as? CancellationException)
        if (closedNow) {
            closeCause = cause
            val handler = closeHandlerUpdater.getAndUpdate(this) {
                if (it == null) ChannelConstants.CLOSE_HANDLER_CLOSED else ChannelConstants.CLOSE_HANDLER_INVOKED
            }
            @Suppress("UNCHECKED_CAST")
            (handler as? (Throwable?) -> Any?)?.invoke(cause)
        }
        return closedNow
    }

    companion object {
        @JvmField
        val closeHandlerUpdater: AtomicReferenceFieldUpdater<BufferedChannel<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(BufferedChannel::class.java, Any::class.java, "closeHandler")
    }
}
