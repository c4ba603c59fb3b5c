/*
 * The scope a channel-backed flow's producer runs in (kotlinx's ProducerScope), as e8.e names it.
 */
package app.channel

typealias r_2 = kotlinx.coroutines.channels.ProducerScope<Any?>
