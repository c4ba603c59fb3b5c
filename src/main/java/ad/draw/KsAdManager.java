/*
 * Holds the PrivacySettings and custom controller used by KsAdSDK, derives the qxEnabled flag from
 * a cached map, and starts SDK initialization on a dedicated thread through KsInitTask.
 * applyRecommend reapplies the personal and programmatic recommend switches from the stored
 * config.
 */
package ad.draw;

import android.content.Context;
import android.util.SparseArray;

import app.privacy.PrivacySettings;
import adinit.AdCallback;
import bridge.BridgeValueReader;
import com.kwad.sdk.api.KsAdSDK;

import java.util.HashMap;
import java.util.Map;

public final class KsAdManager {

    /**
     * Assigned at the start of init and read afterwards by KsControllerImpl and applyRecommend.
     */
    public PrivacySettings config;
    public boolean qxEnabled;
    /**
     * Created with this manager, so its answers follow whatever config is current.
     */
    public final KsControllerImpl customController = new KsControllerImpl(this);

    public final void init(Context context, AdCallback callback, PrivacySettings config) {
        this.config = config;
        boolean b = false;
        try {
            if (config != null) {
                SparseArray cache = config.cache;
                Map config1;
                // A null cache gives an empty map, which leaves the flag false; a present cache
                // yields whatever entry 8425 reads as, which may be null.
                if (cache != null) {
                    config1 = (Map) BridgeValueReader.read(cache.get(8425), Map.class, null);
                } else {
                    config1 = new HashMap();
                }
                // Enabled when either "q_x_c" or "wf_q_x_c" is set to 1
                if (config1 != null) {
                    Object value = config1.get("q_x_c");
                    if (value instanceof Integer && ((Integer) value).intValue() == 1) {
                        b = true;
                    } else {
                        value = config1.get("wf_q_x_c");
                        if (value instanceof Integer && ((Integer) value).intValue() == 1) {
                            b = true;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        this.qxEnabled = b;

        String appId = null;
        String appName = "";
        // appId stays null unless the cache has entries, and that null sends init straight to
        // notifyFailure below. appName starts as "" but is replaced by the reader's result,
        // possibly null, whenever the cache is non-empty.
        if (config.isCacheNonEmpty()) {
            appId = (String) BridgeValueReader.read(config.cache.get(3), String.class, null);
        }
        if (config.isCacheNonEmpty()) {
            appName = (String) BridgeValueReader.read(config.cache.get(8), String.class, null);
        }
        try {
            if (context != null && appId != null) {
                // Each init call gets a new thread rather than ThreadHelper's pool; success or
                // failure is reported later from KsInitTask.
                Thread thread = new Thread(new KsInitTask(this, context, appId, appName, callback, config));
                thread.setName("ks-init-thread");
                thread.start();
            } else {
                callback.notifyFailure("context or appId is empty");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            callback.notifyFailure("ks init fail");
        }
    }

    public final void applyRecommend() {
        try {
            KsAdSDK.setPersonalRecommend(!config.isLimitPersonalAds());
            KsAdSDK.setProgrammaticRecommend(config.isProgrammaticRecommend());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
