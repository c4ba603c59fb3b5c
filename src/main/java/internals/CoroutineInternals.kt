/*
 * Thread-context switching for resumed coroutines (see f8.a_2).
 */
package internals

import kotlin.coroutines.CoroutineContext

object CoroutineInternals {
    @JvmField
    val NO_THREAD_ELEMENTS: Any = f8.a_2.NONE

    /**
     * A null count makes a_2.m count the context itself; zero elements yields NO_THREAD_ELEMENTS.
     */
    @JvmStatic
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? = f8.a_2.m(context, countOrElement)

    /**
     * Takes updateThreadContext's return value; NO_THREAD_ELEMENTS restores nothing.
     */
    @JvmStatic
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) = f8.a_2.g(context, oldState)
}
