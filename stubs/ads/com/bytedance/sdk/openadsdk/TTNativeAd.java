// Plain stand-in for the Pangle/CSJ ad SDK native ad base.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public abstract class TTNativeAd {
    public abstract View getAdView();

    public abstract void destroy();
}
