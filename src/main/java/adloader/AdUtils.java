// Ad helpers of the Artemis task: the extras its loads pass to the SDK, and whether a request is bid on.
package adloader;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.HashMap;
import java.util.Map;

import app.privacy.PrivacySettings;
import request.AdRequest;

public final class AdUtils {
    private static final Map<String, Object> extras = new HashMap<>();

    private AdUtils() {}

    /** Takes the host's extras (may be null) for the following loads; replace drops the ones taken before. */
    public static synchronized void applyExtras(Map map, boolean replace) {
        if (replace) extras.clear();
        if (map != null) {
            for (Object key : map.keySet()) extras.put(String.valueOf(key), map.get(key));
        }
    }

    /** The mediation options of a load's slot: the extras taken so far. */
    static synchronized MediationAdSlot mediationSlot() {
        MediationAdSlot.Builder builder = new MediationAdSlot.Builder();
        for (Map.Entry<String, Object> e : extras.entrySet()) builder.setExtraObject(e.getKey(), e.getValue());
        return builder.build();
    }

    /**
     * A request is bid on when its host can take the bid (it has a callback) and the settings'
     * extras carry bidding_token "true", the rule MediationBridgeAdapter follows.
     */
    public static boolean isBiddingRequired(AdRequest request, PrivacySettings settings) {
        Map map = settings != null ? settings.getExtraMap() : null;
        Object token = map != null ? map.get("bidding_token") : null;
        return request.callback != null && token instanceof String && TextUtils.equals((String) token, "true");
    }
}
