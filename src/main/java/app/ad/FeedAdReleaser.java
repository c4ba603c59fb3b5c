/*
 * Releases the feed ad kept in a shared AdState by destroying it and clearing the reference, so
 * later code finds no ad.
 */
package app.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTNativeAd;

public final class FeedAdReleaser {
  public final AdState holder;

  public FeedAdReleaser(AdState paramAdState) {
    this.holder = paramAdState;
  }

  public final void release() {
    // Bumping the generation makes callbacks of earlier loads ignore their results.
    holder.generation = holder.generation + 1;
    if (holder.feedAd != null) {
      Log.d("[DMGAd]", "releaseFeedAd");
    }
    // With no ad held, only the generation changes; the log and destroy are both skipped.
    TTNativeAd feedAd = holder.feedAd;
    if (feedAd != null) {
      feedAd.destroy();
    }
    holder.feedAd = null;
  }
}
