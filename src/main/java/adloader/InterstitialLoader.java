// Loads a CSJ interstitial (a full-screen video) for the Artemis task.
package adloader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.Collections;

import request.AdRequest;

/**
 * Loads an interstitial through the full-screen video request and hands both outcomes to
 * SlotLoader.
 */
public final class InterstitialLoader extends SlotLoader {
    public InterstitialLoader(AdRequest request) {
        super(request);
    }

    @Override
    void start(TTAdNative adNative, AdSlot slot) {
        // Both listener callbacks lead back into SlotLoader, failed for errors and loaded for a
        // result.
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                failed(code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The single ad goes in a one-element list, so loaded receives the same shape as
                // loads that return several ads; a null ad arrives as a list holding null.
                loaded(Collections.singletonList(ad));
            }
        });
    }
}
