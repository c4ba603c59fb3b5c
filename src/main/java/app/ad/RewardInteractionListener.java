/*
 * Reacts to playback of a shown reward video, recording on the RewardVideoController when the ad
 * was shown and whether a reward arrived. The controller's rewardPosted flag is set when a valid
 * reward is first posted, and it decides how closing is handled: once set, onAdClose goes to
 * dealRewardAndClose; otherwise closing and skipping both go to onUserClosed.
 */
package app.ad;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
  public final RewardVideoController controller;
  public final RewardCallback callback;

  public RewardInteractionListener(RewardCallback paramRewardCallback, RewardVideoController paramRewardVideoController) {
    this.controller = paramRewardVideoController;
    this.callback = paramRewardCallback;
  }

  @Override
  public final void onAdClose() {
    // The elapsed time, measured from the timestamp set in onAdShow, is only logged and does not
    // affect the outcome.
    long l = System.currentTimeMillis() - this.controller.timestamp;
    Log.d("[DMGAd]", "onAdClose rewardArrived=" + this.controller.rewarded + " elapsed=" + l + "ms");
    if (this.controller.rewardPosted) {
      this.controller.dealRewardAndClose("onAdClose");
    } else {
      this.controller.onUserClosed();
    }
  }

  @Override
  public final void onAdShow() {
    // The controller's callback is null-checked before onAdShow is forwarded; the timestamp is set
    // either way.
    if (this.controller.callback != null) {
      this.controller.callback.onAdShow();
    }
    this.controller.timestamp = System.currentTimeMillis();
    Log.d("[DMGAd]", "onAdShow");
  }

  @Override
  public final void onAdVideoBarClick() {
    Log.d("[DMGAd]", "onAdVideoBarClick");
  }

  @Override
  public final void onRewardArrived(boolean paramBoolean, int paramInt, Bundle paramBundle) {
    Log.d("[DMGAd]", "onRewardArrived valid=" + paramBoolean + " type=" + paramInt);
    if (paramBoolean) {
      this.controller.rewarded = true;
      // rewardPosted stops a second valid onRewardArrived from posting RewardRunnable again; the
      // runnable is posted to the controller's main handler rather than run inline.
      if (!this.controller.rewardPosted) {
        this.controller.rewardPosted = true;
        this.controller.rewarded = true;
        this.controller.mainHandler.post(new RewardRunnable(this.controller, 0));
      } else {
        Log.d("[DMGAd]", "dispatchRewardSuccess skip duplicate");
      }
    }
  }

  @Override
  public final void onRewardVerify(boolean paramBoolean, int paramInt, String paramString, int paramInt2, String paramString2) {
    Log.d("[DMGAd]", "onRewardVerify verify=" + paramBoolean + " amount=" + paramInt + " err=" + paramInt2 + "/" + paramString2);
  }

  @Override
  public final void onSkippedVideo() {
    Log.d("[DMGAd]", "onSkippedVideo rewardArrived=" + this.controller.rewarded);
    // Skipping always goes to dispatchUserClosed, even when a reward has already arrived.
    this.controller.onUserClosed();
  }

  @Override
  public final void onVideoComplete() {
    Log.d("[DMGAd]", "onVideoComplete");
  }

  @Override
  public final void onVideoError() {
    Log.w("[DMGAd]", "onVideoError");
    // Video errors go to this listener's own callback, not the controller's.
    this.callback.onError2("video error");
  }
}
