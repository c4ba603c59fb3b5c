/*
 * A coroutine's job as a context element: whether it is still active, and why it stopped.
 */
package app.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

interface JobElement : CoroutineContext.Element {
    val isActive: Boolean

    fun cancellationException(): CancellationException
}
