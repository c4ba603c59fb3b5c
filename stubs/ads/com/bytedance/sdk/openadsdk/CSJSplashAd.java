// Plain stand-in for the Pangle/CSJ ad SDK splash ad: a full-size placeholder "Ad" view that reports show, click and close (tap, or after 3 s).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdManager;

public final class CSJSplashAd {
    private final Context context;
    private final MediationAdManager manager = new MediationAdManager(false);
    private SplashAdListener listener;
    private View splashView;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context) {
        this.context = context;
        manager.setReady(true);
    }

    public MediationAdManager getMediationManager() {
        return manager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    private void close(int closeType) {
        if (closed || manager.isDestroyed()) return;
        closed = true;
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }

    public View getSplashView() {
        if (manager.isDestroyed()) return null;
        if (splashView == null) {
            // Unlike the SDK's served splash creative, this is a coloured "Ad" label. Showing on
            // first attach schedules a close with type 2 three seconds later, and a tap reports a
            // click and then closes with type 1.
            splashView = PlaceholderAd.view(context, Color.rgb(0x15, 0x65, 0xC0), 0,
                    () -> {
                        if (listener != null) listener.onSplashAdShow(this);
                        PlaceholderAd.MAIN.postDelayed(() -> close(2), 3000L);
                    },
                    () -> {
                        if (listener != null) listener.onSplashAdClick(this);
                        close(1);
                    });
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        View view = getSplashView();
        if (view == null) throw new IllegalStateException("splash ad destroyed");
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }
}
