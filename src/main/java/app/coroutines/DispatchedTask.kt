/*
 * Scheduler task that delivers a stored state to a continuation. run unwraps the delegate as a
 * DispatchedWrapper, installs the continuation's thread context and takes the state. It then
 * resumes with the exception if the state holds one, with the job's cancellation if the mode
 * requires a live job that is no longer active, or otherwise with the unwrapped value. Any
 * throwable escaping this machinery goes to handleFatalException instead of reaching the scheduler
 * thread. Subclasses supply takeState, delegate and cancelTask.
 */
package app.coroutines

import internals.CoroutineInternals
import internals.DispatchedWrapper
import scheduling.SchedulerTask
import scheduling.TaskContexts
import util.FileUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * 可派发的协程任务：在续体的线程上下文中恢复 [delegate]，并处理取消与异常结果。
 */
abstract class DispatchedTask(
    /** 恢复模式；为 1 或 2 时恢复前检查所在 Job 是否仍活跃。 */
    @JvmField var state: Int
) : SchedulerTask(0L, TaskContexts.DEFAULT) {
    /** 把任务状态转换为恢复值；默认原样返回。 */
    open fun unwrap(state: Any?): Any? = state

    /** 状态为异常完成时取出其异常。 */
    open fun exceptionOf(o: Any?): Throwable? = (o as? AdFetchRequest)?.cause

    /** 取出待恢复的状态。 */
    abstract fun takeState(): Any?

    /** Job 已取消、不再正常恢复时调用。 */
    abstract fun cancelTask(state: Any?, cause: CancellationException)

    /** 被恢复的续体。 */
    abstract fun delegate(): Continuation<Any?>

    /** 把运行或收尾时的异常包装后交给异常处理。 */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // Nothing is reported when neither exception exists.
        if (exception == null && finallyException == null) return
        if (exception != null && finallyException != null) {
            // When both exist, the finally exception is attached as suppressed, so the run
            // exception stays the cause.
            FileUtils.addSuppressed(exception, finallyException)
        }
        val cause = exception ?: finallyException!!
        val finalException = FatalCoroutineError(
            "Fatal exception in coroutines machinery for $this. " +
                    "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause
        )
        CoroutineLauncher.handleException(delegate().context, finalException)
    }

    final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            // delegate() must return a DispatchedWrapper; anything else throws here and is
            // reported as fatal.
            val delegate = delegate() as DispatchedWrapper
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            val oldValue = CoroutineInternals.updateThreadContext(context, countOrElement)
            // When thread elements were installed, an UndispatchedHolder may take over the
            // restore; its clearThreadContext result decides below whether the restore happens
            // here.
            val undispatched: UndispatchedHolder? =
                if (oldValue !== CoroutineInternals.NO_THREAD_ELEMENTS) {
                    CoroutineLauncher.updateUndispatched(continuation, context, oldValue)
                } else {
                    null
                }
            try {
                val continuationContext = continuation.context
                val state = takeState()
                val exception = exceptionOf(state)
                // The job is checked only for modes 1 and 2, and only when the state is not an
                // exception; mode 0, for example, resumes even after its job was cancelled.
                val job = if (exception == null && (this.state == 1 || this.state == 2)) {
                    continuationContext[PhotoGridLayouter.KEY]
                } else {
                    null
                }
                if (job != null && !job.isActive) {
                    val cause = job.cancellationException()
                    // The subclass gets the state first, then the continuation receives the job's
                    // cancellation exception.
                    cancelTask(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(unwrap(state)))
                    }
                }
            } finally {
                if (undispatched == null || undispatched.clearThreadContext()) {
                    CoroutineInternals.restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // The taskContext access is wrapped so a failure there is reported together with any
            // failure from run.
            val result = runCatching { taskContext.javaClass }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

}
