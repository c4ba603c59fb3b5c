/*
 * Base for two-argument lambdas built on SimpleContinuation; toString renders the lambda form only
 * while completion is null, otherwise the continuation's own text.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ArityTwoLambda(completion: Continuation<Any?>?) :
    SimpleContinuation(completion), FunctionBase<Any?> {
    override val arity: Int = 2


    override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
