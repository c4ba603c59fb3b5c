/*
 * A continuation that can be cancelled (kotlinx's CancellableContinuation), as CallbackDispatcher names it.
 */
package app.coroutines

typealias CancellableContinuation<T> = kotlinx.coroutines.CancellableContinuation<T>
