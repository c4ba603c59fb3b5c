/*
 * A failure inside the coroutine machinery itself, not in user code.
 */
package app.coroutines

class FatalCoroutineError(message: String, cause: Throwable) : Error(message, cause)
