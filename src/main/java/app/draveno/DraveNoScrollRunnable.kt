/*
 * Posted for each auto-scroll step: mode 0 scrolls to the item after index. Other modes restart
 * auto-scroll only while the view exists and log index as the attempt number.
 */
package app.draveno

import android.util.Log

class DraveNoScrollRunnable(
    private val draveNo: DraveNoFragment,
    private val index: Int,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> draveNo.scrollToPositionSafely(index + 1)
            else -> {
                if (draveNo.binding != null) {
                    draveNo.startAutoScroll()
                    Log.d("[DMGDraveNo]", "auto scroll resumed attempt=$index")
                }
            }
        }
    }
}
