// Plain stand-in for the Kuaishou ad SDK loader: each load answers on the main thread with one placeholder ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Each load here ignores its scene, so no request is made for its posId, and it returns exactly
 * one placeholder ad whatever adNum is, unlike the real SDK.
 */
public final class KsLoadManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(KsBannerAd ad);
    }

    public interface DrawAdListener {
        void onError(int code, String message);

        void onDrawAdLoad(List ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    KsLoadManager(Context context) {
        this.context = context;
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        MAIN.post(() -> {
            if (context == null || !KsAdSDK.isStarted()) listener.onError(40000, "sdk not started");
            else listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        MAIN.post(() -> {
            if (context == null || !KsAdSDK.isStarted()) listener.onError(40000, "sdk not started");
            else listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd()));
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        MAIN.post(() -> {
            if (context == null || !KsAdSDK.isStarted()) listener.onError(40000, "sdk not started");
            else listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
        });
    }
}
