// Posts a draw ad load of the Artemis task to the main thread, on the application context.
package adloader;

import android.content.Context;

import app.privacy.PrivacySettings;

public final class FeedLoader extends LoadTask {
    public FeedLoader(PrivacySettings settings, Context context, DrawLoader loader) {
        super(loader, settings, context.getApplicationContext());
    }
}
