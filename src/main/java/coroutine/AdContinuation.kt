package coroutine

/** A continuation resumed by an SDK callback. */
typealias AdContinuation = kotlin.coroutines.Continuation<Any?>
