/*
 * Wraps a continuation so it passes through the context's ContinuationInterceptor at most once,
 * then caches the result. releaseIntercepted hands that wrapper back to the interceptor and
 * replaces the cache with FailureCallbackAdapter. Call intercepted() before release, and don't
 * rely on it afterwards.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class InterceptedContinuation : BaseContinuation {
    private val _context: CoroutineContext?
    private var intercepted: Continuation<Any?>? = null

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context) {
    }

    constructor(completion: Continuation<Any?>?, coroutineContext: CoroutineContext?) : super(completion) {
        this._context = coroutineContext
    }

    /**
     * Throws if the context given at construction was null, for example through the one-argument
     * constructor with a null completion.
     */
    override val context: CoroutineContext
        get() = _context!!

    fun intercepted(): Continuation<Any?> {
        var result = intercepted
        if (result == null) {
            val element = context[ContinuationInterceptor]
            result = element?.interceptContinuation(this) ?: this
            intercepted = result
        }
        return result
    }

    override fun releaseIntercepted() {
        val continuation = intercepted
        if (continuation != null && continuation !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(continuation)
        }
        intercepted = FailureCallbackAdapter
    }
}
