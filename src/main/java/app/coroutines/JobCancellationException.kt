/*
 * The cancellation of a job (kotlinx's JobCancellationException), with the helpers that make one
 * and report a coroutine's failure. A failed job's final state is an AdFetchRequest, which
 * ChannelCoroutine names CompletedExceptionally.
 */
package app.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

typealias CompletedExceptionally = AdFetchRequest

class JobCancellationException(message: String, cause: Throwable?, @JvmField val job: JobElement) :
    CancellationException(message) {
    init {
        if (cause != null) initCause(cause)
    }
}

/** [cause] as a CancellationException: itself when it is one, else a cancellation of [job] caused by it. */
fun createCancellationException(job: BaseJob, cause: Throwable): CancellationException =
    cause as? CancellationException ?: JobCancellationException(job.cancellationMessage(), cause, job)

fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
    CoroutineLauncher.handleException(context, exception)
