/*
 * Thrown when a coroutine reaches a state it can't be in, or a completion handler fails.
 */
package app.coroutines

class CoroutineStateException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
