/*
 * Something with a coroutine context to launch coroutines in (kotlinx's CoroutineScope).
 */
package app.coroutines

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
