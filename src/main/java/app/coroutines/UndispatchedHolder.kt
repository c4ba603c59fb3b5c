/*
 * A coroutine started without dispatch that restores a saved thread context itself when it
 * completes; clearThreadContext drops the saved state and tells whether the caller must restore it.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

open class UndispatchedHolder {
    private var saved: Pair<CoroutineContext, Any?>? = null

    fun saveThreadContext(context: CoroutineContext, oldValue: Any?) {
        saved = context to oldValue
    }

    fun clearThreadContext(): Boolean {
        val nothingSaved = saved == null
        saved = null
        return nothingSaved
    }
}
