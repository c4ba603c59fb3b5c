/*
 * Runnable that initializes InitHelper with the given privacy settings and the application
 * context, then records its own class name through ThreadHelper.cacheTestKey.
 */
package ad.draw;

import android.content.Context;

import app.privacy.PrivacySettings;

public final class DelayedInitTask implements Runnable {
    public final InitHelper initHelper;
    public final Context context;
    public final PrivacySettings config;

    public DelayedInitTask(InitHelper initHelper, Context context, PrivacySettings config) {
        this.initHelper = initHelper;
        this.context = context;
        this.config = config;
    }

    @Override
    public final void run() {
        // Init runs first, so if it throws, no key is cached.
        initHelper.init(config, context.getApplicationContext());
        ThreadHelper.cacheTestKey(context.getApplicationContext(), DelayedInitTask.class.getName());
    }
}
