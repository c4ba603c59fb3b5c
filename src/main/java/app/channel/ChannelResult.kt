/*
 * Outcome of a non-suspending channel operation: success, failure, or failure because the channel
 * is closed (with the close cause, if any).
 */
package app.channel

sealed class ChannelResult {
    object Success : ChannelResult()

    open class Failed : ChannelResult()

    class Closed(@JvmField val cause: Throwable?) : Failed()
}
