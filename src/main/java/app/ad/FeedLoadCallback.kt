/*
 * Runs once the wait for the ad SDK ends and, if this load is still current and its activity is
 * alive, requests one native feed ad. codeId is the ad code id. Failures go to the listener's
 * forwardMessage. A stale token or a finishing activity drops the load without any callback. A
 * successful request hands off to FeedAdLoadListener with the same token, the state and the computed
 * image size.
 */
package app.ad

import android.util.Log
import ads.AdListenerAdapter
import app.common.AppUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

class FeedLoadCallback(
    private val token: Int,
    private val state: AdState,
    private val callback: AdListenerAdapter,
    private val codeId: String,
) : (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        val currentToken = state.generation
        val activity = state.loader
        // A later loadChatAd call bumps generation, so an older callback finds a different value
        // and stops here.
        if (token != currentToken) {
            Log.d("[DMGAd]", "load cancelled stale token=$token current=$currentToken")
        } else if (!activity.isFinishing && !activity.isDestroyed) {
            if (!ready) {
                Log.w("[DMGAd]", "load skip sdkNotReady token=$token")
                callback.forwardMessage("sdkNotReady")
            } else {
                // The checks run in order and the first match names the reason. For example, a
                // blank code id reports emptyNativeCodeId even when ads are also switched off.
                val disableReason = when {
                    !AdSdkInit.isSdkReady() -> "sdkNotReady"
                    codeId.isBlank() -> "emptyNativeCodeId"
                    !AppUtils.shouldShowAds() -> "userSkipAds"
                    AppUtils.isAppModeActive() -> "vipModeBlocked"
                    AppUtils.isStaticMode() -> "staticModeBlocked"
                    else -> null
                }
                if (disableReason != null) {
                    Log.d("[DMGAd]", "load skip reason=$disableReason token=$token")
                    callback.forwardMessage("ad disabled: $disableReason")
                } else {
                    if (state.feedAd != null) {
                        Log.d("[DMGAd]", "releaseFeedAd")
                    }
                    // The previous feed ad is destroyed and cleared before a new one is requested,
                    // so the old ad is not kept alongside the new one.
                    state.feedAd?.destroy()
                    state.feedAd = null
                    val metrics = activity.resources.displayMetrics
                    // Density is clamped to at least 1. For example, 1080 px at density 3.0 gives
                    // 360 - 24 = 336 dp, an image 1008 px wide and 1008 / 2.1 = 480 px high.
                    val density = if (metrics.density < 1.0f) 1.0f else metrics.density
                    val widthPx = metrics.widthPixels
                    // Screen width in dp minus the horizontal margins
                    val rawExpressDp = widthPx / density - 24.0f
                    val expressDp = if (rawExpressDp < 1.0f) 1.0f else rawExpressDp
                    val imageWidthPx = (density * expressDp).toInt().let { if (it < 1) 1 else it }
                    val imageHeightPx = (imageWidthPx / 2.1f).toInt().let { if (it < 1) 1 else it }
                    val metadata = InfoFlowMetrics(imageWidthPx, imageHeightPx, expressDp)
                    val nativeAd = TTAdSdk.getAdManager().createAdNative(activity)
                    val adSlot = AdSlot.Builder()
                        .setCodeId(codeId)
                        .setExpressViewAcceptedSize(expressDp, 0.0f)
                        .setImageAcceptedSize(imageWidthPx, imageHeightPx)
                        .setAdCount(1)
                        .setMediationAdSlot(
                            MediationAdSlot.Builder()
                                .setExtraObject("show_adn_load_error_detail", true)
                                .build()
                        )
                        .build()
                    Log.d("[DMGAd]", "load start token=$token codeId=$codeId expressDp=${expressDp}x0.0 imagePx=${imageWidthPx}x$imageHeightPx")
                    nativeAd.loadFeedAd(adSlot, FeedAdLoadListener(token, state, callback, metadata))
                }
            }
        } else {
            Log.d("[DMGAd]", "load skip activity destroyed token=$token")
        }
    }
}
