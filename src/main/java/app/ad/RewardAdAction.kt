/*
 * Runs when the user chooses to watch a reward video from the chat ad dialog. It shows a loading
 * dialog, makes sure the ad SDK is initializing and loads a reward video through a new
 * RewardVideoController. The RewardFlow gets two release blocks over the same ad refs, along with
 * the prefs, the controller and the rewardVideo lambda, so it can free the ads and finish the
 * flow.
 */
package app.ad

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.contacts.ChatInitLambda
import app.common.AppUtils
import app.dialog.LoadingDialog
import app.reward.RewardFlow
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgPrefs
import kotlin.jvm.internal.Ref

class RewardAdAction(
    private val activity: FragmentActivity,
    private val prefs: DmgPrefs,
    private val rewardVideo: ChatInitLambda,
    private val firstRef: Ref.ObjectRef<TTFeedAd?>,
    private val secondRef: Ref.ObjectRef<TTRewardVideoAd?>,
) : () -> Unit {
    override fun invoke() {
        Log.d("[DMGAd]", "chatAdDialog user support watch reward")
        val firstBlock = RewardBlock(firstRef, secondRef, 0)
        val secondBlock = RewardBlock(firstRef, secondRef, 1)
        Log.d("[DMGAd]", "chatAdDialog showRewardVideo start rewardBlock=${AppUtils.getAdBlockReason()}")
        val loadingText = activity.getString(R.string.csj_ad_loading)
        LoadingDialog.show(activity, loadingText, false)
        AdSdkInit.initIfNeeded(activity.applicationContext)
        val controller = RewardVideoController(activity)
        controller.showRewardAd(RewardFlow(firstBlock, prefs, controller, secondBlock, activity, rewardVideo))
    }
}
