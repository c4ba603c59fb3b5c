/*
 * Initializes KsAdSDK on a background thread with the app id, name and the manager's custom
 * controller. It then reports init timing through the callback config's function, applies the
 * recommend switches from PrivacySettings, and marks the callback initialized before signaling
 * success. Any throwable at any step reports failure instead.
 */
package ad.draw;

import android.content.Context;
import android.util.SparseArray;

import app.privacy.PrivacySettings;
import adinit.AdCallback;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import app.common.AppUtils;
import report.AdReportHelper;

import java.util.function.Function;

public final class KsInitTask implements Runnable {

    public final KsAdManager owner;
    public final Context context;
    public final String appId;
    public final String appName;
    public final AdCallback callback;
    public final PrivacySettings config;

    public KsInitTask(KsAdManager owner, Context context, String appId, String appName, AdCallback callback, PrivacySettings config) {
        this.owner = owner;
        this.context = context;
        this.appId = appId;
        this.appName = appName;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public final void run() {
        try {
            long time = System.currentTimeMillis();
            KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).appName(appName).customController(owner.customController).build());
            // start() is called only when the version check for "3.3.61" passes; otherwise init
            // alone is used.
            if (AppUtils.isSdkVersionAtLeast("3.3.61")) {
                KsAdSDK.start();
            }
            long endTime = System.currentTimeMillis();
            // time and endTime bracket both init and start. For example, 1000 and 1250 give the
            // function a 250 ms span through keys 8555 and 8556.
            Function<SparseArray, ?> function = callback.config.getCallbackFunction();
            if (function != null) {
                SparseArray param = new SparseArray();
                AdReportHelper.report(8270, param, -99999987, -99999985, Void.class);
                param.put(8557, 1);
                param.put(8555, time);
                param.put(8556, endTime);
                function.apply(param);
            }
            KsAdSDK.setPersonalRecommend(!config.isLimitPersonalAds());
            KsAdSDK.setProgrammaticRecommend(config.isProgrammaticRecommend());
            // Set before notifySuccess, so the flag is already true when success is signaled; a
            // throw at any earlier step skips both.
            callback.initialized = true;
            callback.notifySuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            callback.notifyFailure("ks init fail in other thread");
        }
    }
}
