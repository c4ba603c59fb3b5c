// Plain stand-in for the Kuaishou ad SDK native ad.
package com.kwad.sdk.api;

public interface KsNativeAd {
    interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();
    }

    void setVideoPlayListener(VideoPlayListener listener);
}
