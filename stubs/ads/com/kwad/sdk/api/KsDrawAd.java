// Plain stand-in for the Kuaishou ad SDK draw ad.
package com.kwad.sdk.api;

public final class KsDrawAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    /** 1 is a download ad; the placeholder is a plain landing-page ad. */
    public int getInteractionType() {
        return 2;
    }

    public int getECPM() {
        return 0;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
