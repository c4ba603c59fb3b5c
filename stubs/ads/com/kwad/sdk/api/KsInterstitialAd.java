// Plain stand-in for the Kuaishou ad SDK interstitial ad.
package com.kwad.sdk.api;

public final class KsInterstitialAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();
    }

    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
