/*
 * Mode 0 checks the binding and the pause flag again when it runs, since the view or a user drag
 * may have changed while it waited in the queue.
 */
package app.draveno

/** 按 mode 恢复自动滚动或滚回首项。 */
class DraveNoRunnable(
    private val draveNo: DraveNoFragment,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (draveNo.binding != null && !draveNo.scrollPaused) {
                    draveNo.startAutoScroll()
                }

            }

            else -> draveNo.scrollToPositionSafely(0)
        }
    }
}
