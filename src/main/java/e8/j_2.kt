/*
 * Collector that emits into a downstream collector under that collector's own context, switching
 * the thread context without dispatching.
 */
package e8

import kotlin.coroutines.CoroutineContext

class j_2(private val downstream: d8.d, private val emitContext: CoroutineContext) : d8.d {
    private val threadState: Any = f8.a_2.l(emitContext)
    private val emitRef: suspend (Any?) -> Any? = { downstream.emit(it) }

    override suspend fun emit(value: Any?) {
        b.a(emitContext, value, threadState, emitRef)
    }
}
