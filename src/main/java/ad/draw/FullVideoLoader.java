/*
 * Starts a KsAdSDK full-screen video ad load. It parses the slot id from the adapter's slot
 * settings, builds and configures a KsScene, and passes the load callback of a new
 * FullVideoListener to the SDK's load manager.
 */
package ad.draw;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import app.privacy.PrivacySettings;
import d3.AdCallbackHolder;
import mediation.MediationBridgeAdapter;

public final class FullVideoLoader {
    public final AdCallbackHolder listener;
    public boolean loading;

    public FullVideoLoader(AdCallbackHolder adBridge) {
        this.listener = adBridge;
    }

    public final void loadAd(PrivacySettings settings) {
        MediationBridgeAdapter adBridgeAdapter = this.listener;
        long longValue;
        // Null settings make Long.valueOf(null) throw, and so does a non-numeric string, so either
        // case reports error 80001 and returns before any scene is built.
        try {
            PrivacySettings slotSettings = (PrivacySettings) adBridgeAdapter.slotValues;
            longValue = Long.valueOf(slotSettings != null ? slotSettings.getCacheString() : null);
        } catch (Exception unused) {
            adBridgeAdapter.onError(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(longValue);
        KsSceneHelper.configure(builder, settings, "FULL_VIDEO");
        KsScene build = builder.build();
        // The listener keeps this loader, the settings and the adapter's wrapped result, and its
        // loadListener is the callback handed to the SDK below.
        FullVideoListener videoListener = new FullVideoListener(this, settings, adBridgeAdapter.wrapResult());
        com.bumptech.glide.c_2.B("TMe", "ks_KsFullVideoLoader loadAd");
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(build, videoListener.loadListener);
    }

}
