/*
 * Follows the app's start and stop. It sets autoScrollEnabled before scheduling or stopping, so
 * the flag already matches when the scroll code runs.
 */
package app.draveno

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 应用切换前后台时恢复或暂停树洞自动滚动。
 */
class DraveNoLifecycleObserver(
    private val draveNo: DraveNoFragment,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        draveNo.autoScrollEnabled = true
        Log.d("[DMGDraveNo]", "app foreground resume scroll")
        draveNo.scheduleAutoScroll()
    }

    override fun onStop(owner: LifecycleOwner) {
        draveNo.autoScrollEnabled = false
        Log.d("[DMGDraveNo]", "app background pause scroll")
        draveNo.stopAutoScroll()
    }
}
