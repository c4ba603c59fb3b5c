/*
 * Handles reward-video load events. Errors go straight to the RewardCallback. Both a loaded ad and
 * a cached ad are stored on the RewardVideoController and passed to its tryShowLoadedAd, with a
 * tag naming the event.
 */
package app.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
  public final RewardCallback callback;
  public final RewardVideoController controller;

  public RewardVideoLoadListener(RewardCallback paramRewardCallback, RewardVideoController paramRewardVideoController) {
    this.callback = paramRewardCallback;
    this.controller = paramRewardVideoController;
  }

  @Override
  public final void onError(int paramInt, String paramString) {
    Log.w("[DMGAd]", "onError code=" + paramInt + " message=" + paramString);
    this.callback.onError2(paramString);
  }

  @Override
  public final void onRewardVideoAdLoad(TTRewardVideoAd paramTTRewardVideoAd) {
    Log.d("[DMGAd]", "onRewardVideoAdLoad adNull=" + (paramTTRewardVideoAd == null));
    // The ad may be null, as the log checks, and both this and the cached overload overwrite
    // rewardAd, so tryShowLoadedAd can be called twice for one load.
    this.controller.rewardAd = paramTTRewardVideoAd;
    this.controller.tryShowLoadedAd("onRewardVideoAdLoad");
  }

  /**
   * The no-argument cached callback only logs; the overload that carries the ad does the work.
   */
  @Override
  public final void onRewardVideoCached() {
    Log.d("[DMGAd]", "onRewardVideoCached(legacy)");
  }

  @Override
  public final void onRewardVideoCached(TTRewardVideoAd paramTTRewardVideoAd) {
    Log.d("[DMGAd]", "onRewardVideoCached adNull=" + (paramTTRewardVideoAd == null));
    this.controller.rewardAd = paramTTRewardVideoAd;
    this.controller.tryShowLoadedAd("onRewardVideoCached");
  }
}
