/*
 * Tree-hole wave controller of the home page: pages user/getDraveNo (33 a page) into the wave
 * adapter. a is the next page, b the coroutine scope, f the running load job. A full page queues
 * the next one 2 s later (DmgCoroutineTask's default case); a reset load restarts auto-scroll.
 */
package com.google.android.material.datepicker

import app.im.DmgCoroutineTask
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.ui.draveno.DraveNoWaveLayoutManager
import draveno.DravenoAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class c_2(
    @JvmField var b: Any?,
    val adapter: DravenoAdapter,
    val onError: (Any?) -> Unit,
    val onLoaded: () -> Any,
) {
    @JvmField var a = 1
    @JvmField var f: Any? = null
    var scoopOverlayShowing = false
    var waveLayoutManager: DraveNoWaveLayoutManager? = null

    suspend fun a(reset: Boolean) {
        try {
            val page = DmgSerInterface.getDraveNo(a)
            if (reset) adapter.replaceItems(page) else adapter.addItems(page)
            if (reset) onLoaded()
            if (page.size >= DmgSerInterface.TREE_HOLE_PAGE_SIZE && adapter.itemList.size < adapter.itemCount) {
                val scope = b as CoroutineScope
                f = scope.launch { DmgCoroutineTask(-1, scope, this@c_2).run() }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError(e)
        }
    }

    /** Picks the wave up again after the scoop card closes. */
    fun resumeWave() {
        if (!scoopOverlayShowing) onLoaded()
    }

    companion object {
        @JvmStatic
        suspend fun a(controller: c_2, reset: Boolean) = controller.a(reset)
    }
}
