// Plain stand-in for the Pangle/CSJ ad SDK full-screen video (the new interstitial): a loaded placeholder.
package com.bytedance.sdk.openadsdk;

public final class TTFullScreenVideoAd {
    TTFullScreenVideoAd() {}
}
