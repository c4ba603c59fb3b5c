/*
 * The job part of a coroutine: active until completeOnce stores its one final state (a value or an
 * AdFetchRequest failure), which is then handed to onCompletionResult. A second completion is an
 * error. attachParent records the parent job found in the context.
 */
package app.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

abstract class BaseJob(active: Boolean) : JobElement {
    private val lock = Any()

    @Volatile
    private var state: Any? = if (active) ACTIVE else NEW

    @JvmField
    var parent: JobElement? = null

    override val key: CoroutineContext.Key<*>
        get() = PhotoGridLayouter.KEY

    override val isActive: Boolean
        get() = state === ACTIVE

    fun currentState(): Any? = state

    fun attachParent(parent: JobElement?) {
        this.parent = parent
        if (state === NEW) state = ACTIVE
    }

    open fun handleCompletionException(exception: CoroutineStateException) {
        throw exception
    }

    open fun onCompletionResult(result: Any?) {}

    open fun cancellationMessage(): String = "Job was cancelled"

    open fun afterResume(state: Any?) {}

    fun completeOnce(proposed: Any?): Any? {
        synchronized(lock) {
            check(state === ACTIVE || state === NEW) {
                "Job $this is already complete or completing, but is being completed with $proposed"
            }
            state = proposed
        }
        try {
            onCompletionResult(proposed)
        } catch (e: Throwable) {
            handleCompletionException(CoroutineStateException("Exception in completion handler for $this", e))
        }
        return proposed
    }

    override fun cancellationException(): CancellationException {
        val current = state
        check(current !== ACTIVE && current !== NEW) { "Job is still active: $this" }
        val exception = CancellationException(if (current is AdFetchRequest) cancellationMessage() else "Job has completed normally")
        if (current is AdFetchRequest) exception.initCause(current.cause)
        return exception
    }

    private companion object {
        val NEW = Any()
        val ACTIVE = Any()
    }
}
