/*
 * Thread state of a coroutine context: l() counts its thread-context elements, m() installs them
 * on the current thread and returns what to restore, g() restores it (in reverse order).
 */
package f8

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object a_2 {
    @JvmField
    val NONE = Any()

    fun l(context: CoroutineContext): Any =
        context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }

    @Suppress("UNCHECKED_CAST")
    fun m(context: CoroutineContext, threadState: Any?): Any? {
        if ((threadState ?: l(context)) == 0) return NONE
        val states = ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()
        context.fold(Unit) { _, element ->
            if (element is ThreadContextElement<*>) {
                val e = element as ThreadContextElement<Any?>
                states.add(e to e.updateThreadContext(context))
            }
        }
        return states
    }

    @Suppress("UNCHECKED_CAST")
    fun g(context: CoroutineContext, oldState: Any?) {
        if (oldState === NONE) return
        for ((element, state) in (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed()) {
            element.restoreThreadContext(context, state)
        }
    }
}
