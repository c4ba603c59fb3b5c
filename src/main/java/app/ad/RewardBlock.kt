/*
 * Releases the feed ad and reward video ad held in the shared refs. Both kinds make the same call,
 * and the refs are read when the block is invoked, not when it is built.
 */
package app.ad

import app.util.AppHelpers
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import kotlin.jvm.internal.Ref

class RewardBlock(
    private val firstRef: Ref.ObjectRef<TTFeedAd?>,
    private val secondRef: Ref.ObjectRef<TTRewardVideoAd?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> AppHelpers.releaseAdsOnActivityDestroy(firstRef, secondRef)
            else -> AppHelpers.releaseAdsOnActivityDestroy(firstRef, secondRef)
        }
    }
}
