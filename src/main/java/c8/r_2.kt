/*
 * The scope a channel-backed flow's producer runs in: a coroutine scope that can send (kotlinx's ProducerScope).
 */
package c8

typealias r_2 = kotlinx.coroutines.channels.ProducerScope<Any?>
