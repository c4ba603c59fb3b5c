/*
 * The same two-argument lambda base, built on InterceptedContinuation so it gains interception;
 * toString shows the lambda form only while completion is null.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ArityTwoContinuation(completion: Continuation<Any?>?) :
    InterceptedContinuation(completion), FunctionBase<Any?> {
    override val arity: Int = 2


    override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
