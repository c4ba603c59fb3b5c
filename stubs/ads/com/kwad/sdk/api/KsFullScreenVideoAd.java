// Plain stand-in for the Kuaishou ad SDK full-screen video ad (a placeholder; nothing plays).
package com.kwad.sdk.api;

public final class KsFullScreenVideoAd {
    public boolean isAdEnable() {
        return true;
    }
}
