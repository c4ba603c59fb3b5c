/*
 * How a coroutine body starts: dispatched and cancellable, lazily (not now), dispatched without
 * cancellation before it runs, or at once on the current thread.
 */
package app.coroutines

enum class StartMode { DEFAULT, LAZY, ATOMIC, UNDISPATCHED }
