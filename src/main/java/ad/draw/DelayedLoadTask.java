/*
 * Starts an AdLoader load with the given config on the application context, then passes its own
 * class name to ThreadHelper.cacheTestKey. The context must be non-null, because
 * getApplicationContext is called on it directly.
 */
package ad.draw;

import android.content.Context;

import app.privacy.PrivacySettings;

public final class DelayedLoadTask implements Runnable {

    public final AdLoader owner;
    public final Context context;
    public final PrivacySettings config;

    public DelayedLoadTask(AdLoader owner, Context context, PrivacySettings config) {
        this.owner = owner;
        this.context = context;
        this.config = config;
    }

    @Override
    public final void run() {
        owner.load(config, context.getApplicationContext());
        ThreadHelper.cacheTestKey(context.getApplicationContext(), DelayedLoadTask.class.getName());
    }
}
