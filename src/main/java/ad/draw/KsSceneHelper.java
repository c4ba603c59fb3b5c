package ad.draw;

import android.util.Log;

import com.kwad.sdk.api.KsScene;

import app.privacy.PrivacySettings;

/** Fills a Kuaishou request from the slot settings. */
public final class KsSceneHelper {
    private KsSceneHelper() {}

    /** One ad per request. */
    public static void configure(KsScene.Builder builder, PrivacySettings settings, String type) {
        builder.adNum(1);
        Log.d("KsSceneHelper", type + " scene for " + (settings != null ? settings.getCacheString() : null));
    }
}
