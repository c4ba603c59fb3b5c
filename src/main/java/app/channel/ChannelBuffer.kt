/*
 * Walks the elements of a PhotoGridLayouter channel (kotlinx's ChannelIterator).
 */
package app.channel

import kotlinx.coroutines.channels.ChannelIterator

class ChannelBuffer<E>(iterator: ChannelIterator<E>) : ChannelIterator<E> by iterator
