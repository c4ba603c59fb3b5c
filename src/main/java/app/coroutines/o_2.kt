/*
 * Context folds: c tells whether any element must be copied into child coroutines.
 */
package app.coroutines

import kotlinx.coroutines.CopyableThreadContextElement
import kotlin.coroutines.CoroutineContext

object o_2 {
    @JvmField
    val c: (Boolean, CoroutineContext.Element) -> Boolean = { found, element -> found || element is CopyableThreadContextElement<*> }
}
