/*
 * Runs a coroutine whose lifetime is tied to one buffered channel. Normal completion closes the
 * channel, and cancellation cancels it. Sends, closing and the close-handler slot all go straight
 * to that channel, so the coroutine and its callers share its state. Cancellation flows through
 * cancelInternal, which cancels the channel before the coroutine itself.
 */
package app.channel

import app.coroutines.AbstractCoroutine
import app.coroutines.CompletedExceptionally
import app.coroutines.Finishing
import app.coroutines.JobCancellationException
import app.coroutines.createCancellationException
import app.coroutines.handleCoroutineException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine that owns a [BufferedChannel] and forwards the channel operations to it.
 */
class ChannelCoroutine<E>(
    context: CoroutineContext,
    val channel: BufferedChannel<E>,
) : AbstractCoroutine(context, true), ReceiveChannel<E>, Channel<E> {

    override fun onSuccess(value: Any?) {
        channel.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // If the channel accepted the cancellation, or the cause was already handled, nothing more
        // is reported. Otherwise the exception goes to the context's exception handler.
        if (channel.cancelImpl(cause, false) || handled) return
        handleCoroutineException(context, cause)
    }

    /* Registers the handler, or runs it at once if the channel is already closed. */
    fun invokeOnClose(handler: CallbackDispatcher) {
        val channel = this.channel
        val updater = BufferedChannel.closeHandlerUpdater
        // The first registrant wins by swapping null for its handler. A failed swap retries only
        // while the slot still reads null, and a non-null slot ends the loop.
        do {
            if (updater.compareAndSet(channel, null, handler)) return
        } while (updater.get(channel) == null)
        var current: Any?
        while (true) {
            // A slot holding the closed marker means the channel closed before any handler was
            // registered. The handler marks the slot invoked by compare-and-set and runs at once
            // with the close cause, so only the thread that wins that swap runs it.
            current = updater.get(channel)
            val closed = ChannelConstants.CLOSE_HANDLER_CLOSED
            if (current !== closed) break
            val invoked = ChannelConstants.CLOSE_HANDLER_INVOKED
            do {
                if (updater.compareAndSet(channel, closed, invoked)) {
                    handler.invoke(channel.closeCause)
                    return
                }
            } while (updater.get(channel) === closed)
        }
        // Any other value means a handler already holds the slot, and registering a second one
        // throws in both cases.
        if (current === ChannelConstants.CLOSE_HANDLER_INVOKED) {
            throw IllegalStateException("Another handler was already registered and successfully invoked")
        }
        throw IllegalStateException("Another handler is already registered: $current")
    }

    override suspend fun send(element: E) = channel.send(element)
    override fun trySend(element: E): Any? = channel.trySend(element)
    override fun close(cause: Throwable?): Boolean = channel.cancelImpl(cause, false)

    override fun cancel(cause: CancellationException?) {
        val state = state
        // Already cancelled or failed: nothing to do
        if (state !is CompletedExceptionally && (state !is Finishing || !state.isCancelling)) {
            cancelInternal(cause ?: JobCancellationException(cancellationMessage(), null, this))
        }
    }

    override fun cancel(cause: Throwable?): Boolean {
        cancelInternal(JobCancellationException(cancellationMessage(), null, this))
        return true
    }

    override fun cancelInternal(cause: CancellationException) {
        val exception = createCancellationException(this, cause)
        // The channel is cancelled first with true, and then the coroutine is cancelled with the
        // same exception.
        channel.cancelImpl(exception, true)
        cancelCoroutine(exception)
    }
}
