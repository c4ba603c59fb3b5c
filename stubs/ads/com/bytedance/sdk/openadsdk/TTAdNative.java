// Plain stand-in for the Pangle/CSJ ad SDK loader: each load answers on the main thread with a placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    private final Context context;

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    TTAdNative(Context context) {
        this.context = context;
    }

    private static String check(AdSlot slot) {
        if (!TTAdSdk.isSdkReady()) return "sdk not ready";
        if (slot == null || slot.codeId == null || slot.codeId.trim().isEmpty()) return "empty code id";
        return null;
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        String error = check(slot);
        PlaceholderAd.post(() -> {
            if (error != null) {
                listener.onError(40000, error);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            // Always yields max(1, adCount) local ads, e.g. 3 for adCount 3 and 1 for 0, and
            // nothing is requested from a server, unlike the real SDK.
            for (int i = 0; i < Math.max(1, slot.adCount); i++) ads.add(new TTFeedAd(context, slot));
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        String error = check(slot);
        PlaceholderAd.post(() -> {
            if (error != null) {
                listener.onError(40000, error);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            // Nothing to fetch: the placeholder is "cached" at once and ready to show.
            ad.getMediationManager().setReady(true);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        String error = check(slot);
        PlaceholderAd.post(() -> {
            if (error != null) listener.onError(40000, error);
            else listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        });
    }

    /**
     * timeoutMs is ignored here, and the placeholder splash always loads and renders; the real SDK
     * fails the load once the timeout passes.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        String error = check(slot);
        PlaceholderAd.post(() -> {
            if (error != null) {
                listener.onSplashLoadFail(new CSJAdError(40000, error));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
