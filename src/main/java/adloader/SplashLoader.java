// Loads a CSJ splash ad for the Artemis task.
package adloader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import java.lang.ref.WeakReference;
import java.util.Collections;

import app.privacy.PrivacySettings;
import request.AdSlotBean;

/**
 * Loads one splash ad through SlotLoader's shared load, which builds the slot and ad client from
 * the chosen context and then calls start. It is built from the request alone, so it has no slot
 * id of its own: the request's slot id is loaded, and immediate stays false. Both failure
 * callbacks forward the error's code and message to the request.
 */
public final class SplashLoader extends SlotLoader {
    /** The application context the splash loads with, held weakly; the caller's context when unset. */
    public WeakReference<Context> contextRef = new WeakReference<>(null);

    public SplashLoader(AdSlotBean request) {
        super(request);
    }

    @Override
    public void load(PrivacySettings settings, Context context) {
        Context appContext = contextRef.get();
        // A cleared or unset reference falls back to the caller's context.
        super.load(settings, appContext != null ? appContext : context);
    }

    @Override
    void start(TTAdNative adNative, AdSlot slot) {
        adNative.loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                failed(error.getCode(), error.getMsg());
            }

            // Only a rendered splash is passed on, as a single-item list; load success alone
            // reports nothing.
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                loaded(Collections.singletonList(ad));
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                failed(error.getCode(), error.getMsg());
            }
        }, 3000);
    }
}
