/*
 * Shows a splash ad in a container at most once and tears the splash flow down at most once, each
 * guarded by a BooleanRef owned by the caller. displaySplashAd records the ad in currentSplashAd
 * and attaches a close listener that leads back to finishSplashOnce. finishSplashOnce empties and
 * hides the container and destroys the recorded ad. Display tries showSplashView first and falls
 * back to adding the ad's splashView directly.
 */
package app.ad

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.CSJSplashAd
import kotlin.jvm.internal.Ref

object SplashAdManager {
    /**
     * Volatile, so a write on one thread is visible on others; only the ad from the latest display
     * is held here and destroyed on finish.
     */
    @Volatile
    var currentSplashAd: CSJSplashAd? = null

    fun finishSplashOnce(
        finishFlag: Ref.BooleanRef,
        container: FrameLayout,
        from: String,
    ) {
        if (finishFlag.element) {
            Log.d("[DMGAd]", "Splash finishOnce ignored duplicate from=$from")
            return
        }

        // The flag is set before teardown, so any repeated or nested call returns early.
        finishFlag.element = true
        Log.d("[DMGAd]", "Splash finishOnce from=$from childCount=${container.childCount}")
        container.removeAllViews()
        container.visibility = View.GONE

        currentSplashAd?.mediationManager?.destroy()
        currentSplashAd = null

        Log.d("[DMGAd]", "splash flow finished")
    }

    fun displaySplashAd(
        displayFlag: Ref.BooleanRef,
        container: FrameLayout,
        finishFlag: Ref.BooleanRef,
        ad: CSJSplashAd,
        from: String,
    ) {
        if (displayFlag.element) {
            Log.d("[DMGAd]", "Splash displayAd ignored duplicate from=$from")
            return
        }

        displayFlag.element = true
        currentSplashAd = ad

        // The listener carries the same finishFlag, so closing the ad ends this same flow.
        ad.setSplashAdListener(SplashInteractionListener(finishFlag, container))

        container.visibility = View.VISIBLE
        container.bringToFront()
        container.removeAllViews()

        // 优先走 showSplashView，失败再走 splashView 兜底。
        try {
            ad.showSplashView(container)
            Log.d("[DMGAd]", "Splash showSplashView ok from=$from")
            return
        } catch (e: Exception) {
            Log.w("[DMGAd]", "Splash showSplashView fail from=$from err=${e.message}")
        }

        val splashView = ad.splashView
        // If neither path can show anything, the flow is finished instead of leaving an empty
        // visible container.
        if (splashView == null) {
            finishSplashOnce(finishFlag, container, "showSplashViewFail")
            return
        }

        (splashView.parent as? ViewGroup)?.removeView(splashView)
        container.addView(splashView, FrameLayout.LayoutParams(-1, -1))
        Log.d("[DMGAd]", "Splash fallback add splashView from=$from")
    }
}
