/*
 * Logs show and click events of a displayed splash ad. On close, whatever the closeType, it ends
 * the splash flow through SplashAdManager.finishSplashOnce with the shared finishFlag and
 * container, which ignores the call if the flow has already finished.
 */
package app.ad

import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.CSJSplashAd
import kotlin.jvm.internal.Ref

class SplashInteractionListener(
    val finishFlag: Ref.BooleanRef,
    val container: FrameLayout,
) : CSJSplashAd.SplashAdListener {
    override fun onSplashAdShow(ad: CSJSplashAd?) {
        Log.d("[DMGAd]", "Splash onSplashAdShow")
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {
        Log.d("[DMGAd]", "Splash onSplashAdClick")
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        Log.d("[DMGAd]", "Splash onSplashAdClose closeType=$closeType")
        SplashAdManager.finishSplashOnce(finishFlag, container, "adClose")
    }

}
