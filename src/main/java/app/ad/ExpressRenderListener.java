/*
 * Receives render results for an express feed ad and passes on either the rendered view or an
 * error message, but only while its token still equals the shared generation. After a release, the
 * generation has moved on and results are dropped. On success it prefers the ad's own view,
 * detaches it from any old parent, and hands it on with match-parent width and wrap-content
 * height.
 */
package app.ad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.camera.core.impl.h_2;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import ads.AdListenerAdapter;

public final class ExpressRenderListener implements MediationExpressRenderListener {
  public final int token;
  public final AdState state;
  public final TTFeedAd feedAd;
  public final AdListenerAdapter callback;

  public ExpressRenderListener(int paramInt, AdState paramAdState, TTFeedAd paramTTFeedAd, AdListenerAdapter paramAdListenerAdapter) {
    this.token = paramInt;
    this.state = paramAdState;
    this.feedAd = paramTTFeedAd;
    this.callback = paramAdListenerAdapter;
  }

  @Override
  public final void onAdClick() {
    h_2.w(this.token, "onAdClick token=", "[DMGAd]");
  }

  @Override
  public final void onAdShow() {
    h_2.w(this.token, "onAdShow token=", "[DMGAd]");
  }

  @Override
  public final void onRenderFail(View paramView, String paramString, int paramInt) {
    // A differing token means the generation has advanced, e.g. through FeedAdReleaser.release,
    // since this render began, so the failure is dropped silently.
    if (this.token != this.state.generation) {
      return;
    }
    Log.w("[DMGAd]", "onRenderFail token=" + this.token + " code=" + paramInt + " msg=" + paramString);
    this.callback.forwardMessage(paramString);
  }

  @Override
  public final void onRenderSuccess(View paramView, float paramFloat1, float paramFloat2, boolean paramBoolean) {
    if (this.token != this.state.generation) {
      return;
    }
    // The ad's getAdView result takes priority; the view passed in by the SDK is only the
    // fallback.
    View adView = this.feedAd.getAdView();
    if (adView != null) {
      paramView = adView;
    }
    if (paramView == null) {
      Log.w("[DMGAd]", "onRenderSuccess adView null token=" + this.token);
      this.callback.forwardMessage("render empty");
      return;
    }
    ViewGroup viewGroup = null;
    ViewParent viewParent = paramView.getParent();
    if (viewParent instanceof ViewGroup) {
      viewGroup = (ViewGroup) viewParent;
    }
    // A view can have only one parent, so it is removed from the old one before the caller adds
    // it; otherwise addView would throw IllegalStateException.
    if (viewGroup != null) {
      viewGroup.removeView(paramView);
    }
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
    paramView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    Log.d("[DMGAd]", "onRenderSuccess token=" + this.token + " render=" + paramFloat1 + "x" + paramFloat2 + " isVideo=" + paramBoolean + " useWrapContent=true");
    // callback.target must be an AdViewCallback or this cast throws; 0 is passed as the second
    // argument, while the native path in FeedAdLoadListener passes imageHeightPx.
    AdViewCallback adViewCallback = (AdViewCallback) this.callback.target;
    adViewCallback.showView(paramView, 0);
  }
}
