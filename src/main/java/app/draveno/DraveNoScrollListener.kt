/*
 * Pauses auto-scroll while the user drags and resumes it once the list goes idle. scrollPaused
 * marks a scroll the user started, so settling or idle after an automatic scroll leaves the
 * schedule alone.
 */
package app.draveno

import androidx.recyclerview.widget.RecyclerView

class DraveNoScrollListener(
    private val draveNo: DraveNoFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                draveNo.scrollPaused = true
                draveNo.stopAutoScroll()
            }

            RecyclerView.SCROLL_STATE_SETTLING -> {
                if (draveNo.scrollPaused) draveNo.stopAutoScroll()
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                if (draveNo.scrollPaused) {
                    draveNo.scrollPaused = false
                    if (draveNo.binding != null) {
                        // Resumes after 0x12c ms (300). DraveNoRunnable mode 0 checks the pause
                        // flag again, so a new drag within that delay stops the resume.
                        draveNo.mainHandler.postDelayed(DraveNoRunnable(draveNo, 0), 0x12cL)
                    }

                }

            }
        }
    }
}
