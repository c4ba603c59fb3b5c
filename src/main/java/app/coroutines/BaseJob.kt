/*
 * The job part of a coroutine: active until completeOnce stores its one final state (a value or an
 * AdFetchRequest failure), which is then handed to onCompletionResult. A second completion is an
 * error. attachParent records the parent job found in the context. cancelCoroutine turns a running
 * job Finishing with its cause, so that its body's result later completes it as failed.
 */
package app.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

abstract class BaseJob(active: Boolean) : JobElement {
    private val lock = Any()

    @Volatile
    var state: Any? = if (active) ACTIVE else NEW
        private set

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
        val final: Any?
        synchronized(lock) {
            val current = state
            check(current === ACTIVE || current === NEW || current is Finishing) {
                "Job $this is already complete or completing, but is being completed with $proposed"
            }
            // A cancelled job fails whatever its body returned; a cancellation counts as handled.
            val cause = (current as? Finishing)?.rootCause
            final = if (cause == null) proposed else ((proposed as? AdFetchRequest)?.cause ?: cause)
                .let { AdFetchRequest(it, it is CancellationException) }
            state = final
        }
        try {
            onCompletionResult(final)
        } catch (e: Throwable) {
            handleCompletionException(CoroutineStateException("Exception in completion handler for $this", e))
        }
        return final
    }

    fun cancelCoroutine(cause: Throwable): Boolean {
        synchronized(lock) {
            if (state !== ACTIVE && state !== NEW) return false
            state = Finishing(cause)
        }
        return true
    }

    open fun cancelInternal(cause: CancellationException) {
        cancelCoroutine(cause)
    }

    override fun cancellationException(): CancellationException {
        val current = state
        check(current !== ACTIVE && current !== NEW) { "Job is still active: $this" }
        val cause = (current as? AdFetchRequest)?.cause ?: (current as? Finishing)?.rootCause
        val exception = CancellationException(if (cause != null) cancellationMessage() else "Job has completed normally")
        if (cause != null) exception.initCause(cause)
        return exception
    }

    private companion object {
        val NEW = Any()
        val ACTIVE = Any()
    }
}
