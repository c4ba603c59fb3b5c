// Plain stand-in for the Kuaishou ad SDK full-screen video ad (a placeholder; nothing plays).
package com.kwad.sdk.api;

public final class KsFullScreenVideoAd {
    public boolean isAdEnable() {
        return true;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayEnd();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }
}
