/*
 * Routes the splash ad's load and render results to SplashAdManager, sharing the display flag,
 * finish flag and container with it. Load success and render success both try to display the ad,
 * and displayFlag lets only the first one take effect. A load failure always ends the splash. A
 * render failure ends it only if nothing has been shown yet, so an ad already on screen stays
 * until it closes.
 */
package app.ad

import android.util.Log
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import kotlin.jvm.internal.Ref

class SplashLoadListener(
    val displayFlag: Ref.BooleanRef,
    val container: FrameLayout,
    val finishFlag: Ref.BooleanRef,
) : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        Log.d("[DMGAd]", "Splash onSplashLoadSuccess adNull=${ad == null}")
        if (ad != null) {
            SplashAdManager.displaySplashAd(displayFlag, container, finishFlag, ad, "loadSuccess")
        }
    }

    override fun onSplashLoadFail(e: CSJAdError?) {
        Log.w("[DMGAd]", "Splash onSplashLoadFail code=${e?.code} msg=${e?.msg}")
        SplashAdManager.finishSplashOnce(finishFlag, container, "loadFail")
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        Log.d("[DMGAd]", "Splash onSplashRenderSuccess adNull=${ad == null}")
        if (ad != null) {
            SplashAdManager.displaySplashAd(displayFlag, container, finishFlag, ad, "renderSuccess")
        }
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, e: CSJAdError?) {
        Log.w("[DMGAd]", "Splash onSplashRenderFail code=${e?.code} msg=${e?.msg}")
        // Even when this runs, finishSplashOnce ignores it if finishFlag is already set.
        if (!displayFlag.element) {
            SplashAdManager.finishSplashOnce(finishFlag, container, "renderFail")
        }
    }

}
