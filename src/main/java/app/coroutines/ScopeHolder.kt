/*
 * The scope of a collecting coroutine (its context), so a flow can check it is still active.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

class ScopeHolder(override val coroutineContext: CoroutineContext) : kotlinx.coroutines.CoroutineScope
