/*
 * Holds the context key under which a coroutine's JobElement is stored.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

object PhotoGridLayouter {
    @JvmField
    val KEY: CoroutineContext.Key<JobElement> = object : CoroutineContext.Key<JobElement> {}
}
