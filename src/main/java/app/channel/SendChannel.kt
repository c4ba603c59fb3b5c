/*
 * The sending side of a channel: trySend adds an element at once when it can and says how it went.
 */
package app.channel

interface SendChannel<in E> {
    fun trySend(element: E): ChannelResult
}
