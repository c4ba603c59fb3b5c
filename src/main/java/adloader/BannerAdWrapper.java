// Posts an interstitial load of the Artemis task to the main thread.
package adloader;

import android.content.Context;

import app.privacy.PrivacySettings;

public final class BannerAdWrapper extends LoadTask {
    public BannerAdWrapper(InterstitialLoader loader, PrivacySettings settings, Context context) {
        super(loader, settings, context);
    }
}
