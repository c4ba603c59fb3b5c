/*
 * Loads one native feed ad for an activity. It picks an ad code id from server settings, bumps a
 * per-load generation token and makes sure the ad SDK is initializing. It then hands a
 * FeedLoadCallback to AdSdkInit.runWhenReady, which runs it once the SDK is ready or the retries
 * run out. The returned FeedAdReleaser wraps the same AdState the callback checks, so the
 * caller and the load share one generation counter and feed-ad slot.
 */
package app.ad

import android.util.Log
import base.BaseActivity
import ads.AdListenerAdapter
import app.common.AppUtils
import com.welronix.dmg.data.DmgServerConfigManager

object AdLoader {
    @JvmStatic
    fun loadChatAd(
        activity: BaseActivity,
        scene: String,
        listener: AdViewCallback
    ): FeedAdReleaser {
        val state: AdState
        val isChatScene: Boolean
        var codeId: String
        var fallbackCodeId: String

        state = AdState(activity)
        // Only the exact scene string "chatInfoFlowLoad" tries the chat-specific code id first;
        // every other scene goes straight to the general native id.
        isChatScene = scene == "chatInfoFlowLoad"
        fallbackCodeId = "103407612"

        if (isChatScene) {
            codeId = DmgServerConfigManager.settings.csjChatAdNative.toString().trim()

            // A blank chat id falls back to the general native id, and a blank native id falls
            // back to the built-in id. nativeCodeId only feeds the log; codeId comes from the
            // second read of the setting.
            if (codeId.isBlank()) {
                var nativeCodeId = DmgServerConfigManager.settings.csjAdNative.toString().trim()
                if (nativeCodeId.isBlank()) {
                    Log.d("[DMGAd]", "nativeCodeId use fallback=103407612")
                    nativeCodeId = "103407612"
                }
                Log.w("[DMGAd]", "chatNativeCodeId empty fallback native=" + nativeCodeId)
                val configuredCodeId = DmgServerConfigManager.settings.csjAdNative.toString().trim()
                if (configuredCodeId.isBlank()) {
                    Log.d("[DMGAd]", "nativeCodeId use fallback=103407612")
                } else {
                    fallbackCodeId = configuredCodeId
                }
                codeId = fallbackCodeId
            }
        } else {
            val configuredCodeId = DmgServerConfigManager.settings.csjAdNative.toString().trim()
            if (configuredCodeId.isBlank()) {
                Log.d("[DMGAd]", "nativeCodeId use fallback=103407612")
            } else {
                fallbackCodeId = configuredCodeId
            }
            codeId = fallbackCodeId
        }

        val adListener = AdListenerAdapter(3, listener)
        // Each load gets a new token so that stale callbacks can be ignored
        val token = ++state.generation
        AppUtils.logConfigSnapshot(scene)
        val applicationContext = activity.applicationContext
        AdSdkInit.initIfNeeded(applicationContext)
        val feedLoadCallback = FeedLoadCallback(
            token,
            state,
            adListener,
            codeId
        )
        AdSdkInit.runWhenReady(applicationContext, 20, feedLoadCallback)

        return FeedAdReleaser(state)
    }
}
