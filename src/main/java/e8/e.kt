/*
 * Wraps an upstream flow d so that it is collected with its own context, capacity and overflow
 * settings. When b_4 is -3, b() merges the wrapper's context into the caller's. If that changes
 * nothing, or the interceptor stays the same, it collects upstream directly in the current
 * coroutine; every other case goes to the superclass. d() rebuilds the wrapper around the same
 * upstream with new settings, and c() feeds upstream into a scope through h_2.
 */
package e8

import app.coroutines.o_2
import app.coroutines.w_2
import app.channel.r_2
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

class e(
    @JvmField
    val d: d8.c_2,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: c8.a_2,
) : d(context, capacity, onBufferOverflow) {

    override suspend fun b(collector: d8.d) {
        // -3 is the default capacity
        if (b_4 == -3) {
            val context = coroutineContext
            val ownContext = this.a
            val newContext: CoroutineContext = if (!ownContext.fold(false, o_2.c)) {
                context.plus(ownContext)
            } else {
                w_2.e(context, ownContext, false)
            }
            // The merged context equals the current one, so upstream is collected straight into
            // the given collector with no context switch.
            if (newContext == context) {
                d.b(collector)
                return
            }
            // same interceptor: collect here without dispatching, only the context changes
            if (newContext[ContinuationInterceptor] == context[ContinuationInterceptor]) {
                val collectorContext = coroutineContext
                // A collector that is already an h_2 is passed unchanged; any other is wrapped in
                // j_2 together with the collector's current context.
                val target = if (collector !is h_2) j_2(collector, collectorContext) else collector
                // b.a runs the upstream collection under newContext on this thread, which is
                // possible because the interceptor did not change.
                b.a(newContext, target, f8.a_2.l(newContext)) { d.b(it as d8.d) }
                return
            }
        }
        // Reached when b_4 is not -3 or when the interceptor differs.
        super.b(collector)
    }

    override suspend fun c(scope: r_2) {
        d.b(h_2(scope))
    }

    /**
     * Only context, capacity and overflow change; the copy keeps the same upstream d.
     */
    override fun d(context: CoroutineContext, capacity: Int, onBufferOverflow: c8.a_2): d =
        e(d, context, capacity, onBufferOverflow)

    override fun toString(): String = "$d -> ${super.toString()}"
}
