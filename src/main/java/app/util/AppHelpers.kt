package app.util

import android.util.Log
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import kotlin.jvm.internal.Ref

object AppHelpers {
    /** Destroys the feed ad and the reward video ad held in the refs, and clears both refs. */
    @JvmStatic
    fun releaseAdsOnActivityDestroy(feedRef: Ref.ObjectRef<TTFeedAd?>, rewardRef: Ref.ObjectRef<TTRewardVideoAd?>) {
        Log.d("[DMGAd]", "releaseAds feed=${feedRef.element != null} reward=${rewardRef.element != null}")
        feedRef.element?.destroy()
        feedRef.element = null
        rewardRef.element?.mediationManager?.destroy()
        rewardRef.element = null
    }
}
