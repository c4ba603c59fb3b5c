/*
 * Shared feed-ad state: the owning activity, a generation counter that listener tokens are checked
 * against, and the current ad.
 */
package app.ad;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import base.BaseActivity;

public final class AdState {
  public final BaseActivity loader;
  public int generation;
  public TTFeedAd feedAd;

  public AdState(BaseActivity paramBaseActivity) {
    this.loader = paramBaseActivity;
  }
}
