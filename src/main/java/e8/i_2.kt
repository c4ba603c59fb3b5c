/*
 * Continuation that resumes the caller's continuation but reports another context.
 */
package e8

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class i_2(private val completion: Continuation<Any?>, override val context: CoroutineContext) : Continuation<Any?> {
    override fun resumeWith(result: Result<Any?>) = completion.resumeWith(result)
}
