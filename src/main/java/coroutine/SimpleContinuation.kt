/*
 * Continuation base for restricted suspend code: it runs only in the empty context.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class SimpleContinuation(completion: Continuation<Any?>?) : BaseContinuation(completion) {
    init {
        if (completion != null) require(completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
