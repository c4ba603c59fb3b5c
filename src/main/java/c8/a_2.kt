/*
 * What a full channel buffer does with one more element (kotlinx's BufferOverflow).
 */
package c8

typealias a_2 = kotlinx.coroutines.channels.BufferOverflow
