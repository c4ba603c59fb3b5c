/*
 * Reports the outcome of starting the ad SDK back into AdSdkInit's static flags.
 */
package app.ad;

import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class SdkStartCallback implements TTAdSdk.Callback {
  @Override
  public final void fail(int paramInt, String paramString) {
    Handler mainHandler = AdSdkInit.mainHandler;
    // On failure both flags go false, so the SDK counts as neither started nor ready.
    AdSdkInit.initStarted = false;
    AdSdkInit.sdkReady = false;
    Log.w("[DMGAd]", "TTAdSdk start fail code=" + paramInt + " msg=" + paramString);
  }

  @Override
  public final void success() {
    Handler mainHandler = AdSdkInit.mainHandler;
    // success() alone does not set sdkReady: it is set only when TTAdSdk itself reports ready, and
    // is never cleared here.
    if (TTAdSdk.isSdkReady()) {
      AdSdkInit.sdkReady = true;
    }
    Log.d("[DMGAd]", "TTAdSdk start success sdkReady=" + AdSdkInit.sdkReady + " TTAdSdk.isSdkReady=" + TTAdSdk.isSdkReady());
  }
}
