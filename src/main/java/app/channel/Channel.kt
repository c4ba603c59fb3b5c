/*
 * A channel as a coroutine offers it (kotlinx's Channel): sending, trying to send at once, closing
 * and cancelling.
 */
package app.channel

interface Channel<E> : ReceiveChannel<E> {
    suspend fun send(element: E)

    fun trySend(element: E): Any?

    fun close(cause: Throwable?): Boolean
}
