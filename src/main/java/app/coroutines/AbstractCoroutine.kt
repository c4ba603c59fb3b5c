/*
 * Base for a coroutine that is at the same time its own job, its continuation and its scope. At
 * construction it attaches to the parent job found in the incoming context, then adds itself to
 * that context, so code inside sees this coroutine's elements. runWithMode starts the body in one
 * of four ways. resumeWith records the single final result through completeOnce and, unless
 * completion is still waiting, hands the state to afterResume. onCompletionResult splits a final
 * state into onCancelled or onSuccess.
 */
package app.coroutines

import app.common.AppUtils
import internals.CoroutineInternals
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import util.FileUtils

/**
 * 协程基类：组装上下文（父 Job + 自身）、按启动模式执行协程体，
 * 并把完成结果分发给 [onCancelled] / [onSuccess]。
 */
abstract class AbstractCoroutine(
    /** 来自外层作用域或父链的上下文 **/
    context: CoroutineContext,
    initParentJob: Boolean
) : BaseJob(initParentJob), Continuation<Any?>, CoroutineScope {

    init {
        // Runs before the context property is built, so the parent is looked up in the incoming
        // context only; if there is no job element, null is passed.
        attachParent(context[PhotoGridLayouter.KEY])
    }

    /** 内部作用域使用的完整上下文（含本协程 Job 等）。 */
    final override val context: CoroutineContext = context + this

    final override val coroutineContext: CoroutineContext
        get() = context

    final override fun handleCompletionException(exception: CoroutineStateException) {
        CoroutineLauncher.handleException(context, exception)
    }

    /** 完成后：异常完成交给 [onCancelled]，否则交给 [onSuccess]。 */
    final override fun onCompletionResult(result: Any?) {
        if (result is AdFetchRequest) {
            // Failures are stored wrapped in AdFetchRequest; a nonzero HANDLED flag tells
            // onCancelled the cause was already handled.
            onCancelled(result.cause, AdFetchRequest.HANDLED.get(result) != 0)
        } else {
            onSuccess(result)
        }
    }

    /** 子类按需覆写：异常完成时回调。 */
    open fun onCancelled(cause: Throwable, handled: Boolean) { }

    /** 子类按需覆写：正常完成时回调。 */
    open fun onSuccess(value: Any?) { }

    /** 按启动模式（序号 0–3）执行 [block]。 */
    fun runWithMode(
        mode: StartMode,
        receiver: AbstractCoroutine,
        block: Function2<AbstractCoroutine, Continuation<Any?>, Any?>
    ) {
        when (mode.ordinal) {
            // Ordinal 0 starts the body cancellably, 1 starts nothing, 2 creates an intercepted
            // continuation and resumes it with Unit, and 3 runs the body inline.
            0 -> AppUtils.startCancellable(block, receiver, this)

            1 -> { }

            2 -> FileUtils.intercepted(FileUtils.createUnintercepted(receiver, this, block))
                .resumeWith(Result.success(Unit))

            3 -> {
                // 在当前线程、本协程上下文中直接执行协程体
                val value = try {
                    val currentContext = context
                    // Installs this context's thread elements while the block runs; the finally
                    // block restores them even if the block throws.
                    val oldValue = CoroutineInternals.updateThreadContext(currentContext, null)
                    try {
                        block.invoke(receiver, this)
                    } finally {
                        CoroutineInternals.restoreThreadContext(currentContext, oldValue)
                    }
                } catch (e: Throwable) {
                    // A thrown exception completes the coroutine as a failure, and the return
                    // keeps it from also being treated as a value.
                    resumeWith(Result.failure(e))
                    return
                }
                // A suspended body calls resumeWith itself later, so only a direct return
                // completes the coroutine here.
                if (value !== COROUTINE_SUSPENDED) {
                    resumeWith(Result.success(value))
                }
            }

            else -> throw CoroutineStateException()
        }
    }

    /** 取消时的说明文字。 */
    final override fun cancellationMessage(): String = "${javaClass.simpleName} was cancelled"

    final override fun resumeWith(result: Result<Any?>) {
        val exception = result.exceptionOrNull()
        val state = completeOnce(
            if (exception != null) AdFetchRequest(exception, false) else result.getOrNull()
        )
        // COMPLETING_WAITING means completion is not final yet, so afterResume must not run.
        if (state === CoroutineLauncher.COMPLETING_WAITING) {
            return
        }
        afterResume(state)
    }
}
