/*
 * Runs reward-video steps for a RewardVideoController, chosen by kind. Kind 1 reports a delivered
 * reward and kind 2 a close without reward to the controller's callback, kind 3 cleans up, and
 * kind 4 delivers the reward as a fallback.
 */
package app.ad

import android.util.Log
import android.widget.Toast
import com.welronix.dmg.R

class RewardRunnable(
    private val target: RewardVideoController,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val mainHandler = target.mainHandler
                Toast.makeText(target.activity, R.string.csj_reward_success, Toast.LENGTH_SHORT).show()
                target.dismissRewardPages()
                target.rewardAd?.mediationManager?.destroy()
                // Cleanup repeats after 200 ms. The 600 ms fallback replaces any pending task and
                // is stored so it can be cancelled.
                mainHandler.postDelayed(RewardRunnable(target, 3), 200L)
                target.cancelPendingTask()
                val fallback = RewardRunnable(target, 4)
                target.pendingTask = fallback
                mainHandler.postDelayed(fallback, 600L)
            }
            1 -> {
                target.callback?.onRewardDelivered()
            }
            2 -> {
                target.callback?.onClosedWithoutReward()
            }
            3 -> {
                target.dismissRewardPages()
                target.rewardAd?.mediationManager?.destroy()
            }
            else -> {
                Log.d("[DMGAd]", "rewardSuccess fallback deliver")
                target.dealRewardAndClose("fallback")
            }
        }
    }
}
