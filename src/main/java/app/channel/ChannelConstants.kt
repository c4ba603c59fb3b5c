/*
 * Markers of a channel's close-handler slot: closed with no handler registered, and handler invoked.
 */
package app.channel

object ChannelConstants {
    @JvmField
    val CLOSE_HANDLER_CLOSED: Any = Any()

    @JvmField
    val CLOSE_HANDLER_INVOKED: Any = Any()
}
