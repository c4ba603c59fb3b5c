package app.reward

import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ad.RewardBlock
import app.ad.RewardCallback
import app.ad.RewardVideoController
import app.dialog.LoadingDialog
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgPrefs

/**
 * The chat gate's reward-video outcome. Once the reward is delivered, the ad time is stored
 * (DMGLastAdTimeStamp) and onRewarded lets the chat go on. When the video is closed without a
 * reward, leaveChat runs. Every outcome closes the loading dialog and releases the ads.
 */
class RewardFlow(
    private val releaseOnReward: RewardBlock,
    private val prefs: DmgPrefs,
    private val controller: RewardVideoController,
    private val releaseOnClose: RewardBlock,
    private val activity: FragmentActivity,
    private val leaveChat: () -> Unit,
    private val onRewarded: () -> Unit = {},
) : RewardCallback {
    private fun finish(release: RewardBlock) {
        LoadingDialog.dismiss()
        controller.destroy()
        release()
    }

    override fun onAdShow() {
        LoadingDialog.dismiss()
    }

    override fun onRewardDelivered() {
        Log.d("[DMGAd]", "chatAdDialog reward success")
        prefs.lastAdTimestampSec = System.currentTimeMillis() / 1000
        // RewardRunnable has already shown the success toast.
        finish(releaseOnReward)
        onRewarded()
    }

    override fun onClosedWithoutReward() {
        Log.d("[DMGAd]", "chatAdDialog reward closed without reward")
        finish(releaseOnClose)
        Toast.makeText(activity, R.string.csj_reward_closed_message, Toast.LENGTH_SHORT).show()
        leaveChat()
    }

    override fun onError2(msg: String?) {
        Log.w("[DMGAd]", "chatAdDialog reward failed msg=$msg")
        finish(releaseOnClose)
        val text = msg?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.csj_ad_show_failed)
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
