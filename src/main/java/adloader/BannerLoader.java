// Posts a splash load of the Artemis task to the main thread.
package adloader;

import android.content.Context;

import app.privacy.PrivacySettings;

public final class BannerLoader extends LoadTask {
    public BannerLoader(SplashLoader loader, Context context, PrivacySettings settings) {
        super(loader, settings, context);
    }
}
