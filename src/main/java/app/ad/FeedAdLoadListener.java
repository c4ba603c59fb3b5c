/*
 * Handles the result of one feed-ad request tagged with a generation token. A stale token drops
 * the result. Otherwise the first ad is stored in the shared AdState and then either rendered
 * through an ExpressRenderListener, whose callbacks deliver the view later, or, for non-express
 * ads, its view is detached and passed straight to the AdViewCallback behind the adapter. Errors
 * and empty results reach the caller as text through forwardMessage.
 */
package app.ad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

import ads.AdListenerAdapter;
import kotlin.collections.CollectionsKt;

public final class FeedAdLoadListener implements TTAdNative.FeedAdListener {
  public final int token;
  public final AdState state;
  public final AdListenerAdapter callback;
  public final InfoFlowMetrics metrics;

  public FeedAdLoadListener(int paramInt, AdState paramAdState, AdListenerAdapter paramAdListenerAdapter, InfoFlowMetrics paramInfoFlowMetrics) {
    this.token = paramInt;
    this.state = paramAdState;
    this.callback = paramAdListenerAdapter;
    this.metrics = paramInfoFlowMetrics;
  }

  @Override
  public final void onError(int paramInt, String paramString) {
    if (this.token != this.state.generation) {
      return;
    }
    Log.w("[DMGAd]", "onError token=" + this.token + " code=" + paramInt + " message=" + paramString);
    this.callback.forwardMessage(paramString);
  }

  @Override
  public final void onFeedAdLoad(List<TTFeedAd> paramList) {
    int heightPx = this.metrics.imageHeightPx;
    if (this.token != this.state.generation) {
      return;
    }
    Log.d("[DMGAd]", "onFeedAdLoad token=" + this.token + " count=" + (paramList != null ? paramList.size() : 0));
    // A null list, or a null result from CollectionsKt.firstOrNull, is reported as "empty".
    TTFeedAd feedAd = paramList != null ? CollectionsKt.firstOrNull(paramList) : null;
    if (feedAd == null) {
      this.callback.forwardMessage("empty");
      return;
    }
    // The ad is stored before rendering so that FeedAdReleaser can destroy it even if the render
    // never finishes.
    this.state.feedAd = feedAd;
    boolean isExpress = feedAd.getMediationManager().isExpress();
    Log.d("[DMGAd]", "onFeedAdLoad token=" + this.token + " isExpress=" + isExpress);
    if (isExpress) {
      // The render listener gets the same token, so a release during rendering also silences its
      // callbacks.
      feedAd.setExpressRenderListener(new ExpressRenderListener(this.token, this.state, feedAd, this.callback));
      Log.d("[DMGAd]", "render express ad token=" + this.token);
      feedAd.render();
      return;
    }
    View adView = feedAd.getAdView();
    if (adView == null) {
      Log.w("[DMGAd]", "native adView null token=" + this.token);
      this.callback.forwardMessage("native empty");
      return;
    }
    // Detaching first keeps addView in the caller from throwing IllegalStateException when the
    // view still has a parent.
    ViewParent parent = adView.getParent();
    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
    if (viewGroup != null) {
      viewGroup.removeView(adView);
    }
    adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    Log.d("[DMGAd]", "native ad ready token=" + this.token + " heightPx=" + heightPx);
    AdViewCallback adViewCallback = (AdViewCallback) this.callback.target;
    // The native path passes imageHeightPx as the second argument, e.g. 300 for metrics (1080,
    // 300, 360f); the express path passes 0.
    adViewCallback.showView(adView, heightPx);
  }
}
