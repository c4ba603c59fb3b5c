// Plain stand-in for the Pangle/CSJ ad SDK feed ad: an express placeholder that renders a coloured "Ad" view and reports show and click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdManager;

public final class TTFeedAd extends TTNativeAd {
    private final Context context;
    private final AdSlot slot;
    private final MediationAdManager manager = new MediationAdManager(true);
    private MediationExpressRenderListener renderListener;
    private View adView;

    TTFeedAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        manager.setReady(true);
    }

    public MediationAdManager getMediationManager() {
        return manager;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    /**
     * Render always succeeds unless the ad was destroyed, handing back a local placeholder view
     * sized from the slot, whereas the real SDK renders a creative fetched from its servers.
     */
    public void render() {
        PlaceholderAd.post(() -> {
            MediationExpressRenderListener l = renderListener;
            if (l == null) return;
            if (manager.isDestroyed()) {
                l.onRenderFail(null, "ad destroyed", 40001);
                return;
            }
            View view = getAdView();
            l.onRenderSuccess(view, slot.expressWidth, slot.expressHeight, false);
        });
    }

    @Override
    public View getAdView() {
        if (manager.isDestroyed()) return null;
        if (adView == null) {
            adView = PlaceholderAd.view(context, Color.rgb(0x2E, 0x7D, 0x32), 96,
                    () -> { if (renderListener != null) renderListener.onAdShow(); },
                    () -> { if (renderListener != null) renderListener.onAdClick(); });
        }
        return adView;
    }

    @Override
    public void destroy() {
        manager.destroy();
        adView = null;
        renderListener = null;
    }
}
