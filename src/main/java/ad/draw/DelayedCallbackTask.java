/*
 * Runs AdInitHelper.init with the given config, then hands its class name to
 * ThreadHelper.cacheTestKey. The context is passed unchanged, so a null one only skips the caching
 * step.
 */
package ad.draw;

import android.content.Context;

import app.privacy.PrivacySettings;

public final class DelayedCallbackTask implements Runnable {

    public final AdInitHelper owner;
    public final PrivacySettings config;
    public final Context context;

    public DelayedCallbackTask(AdInitHelper owner, PrivacySettings config, Context context) {
        this.owner = owner;
        this.config = config;
        this.context = context;
    }

    @Override
    public final void run() {
        owner.init(config);
        ThreadHelper.cacheTestKey(context, DelayedCallbackTask.class.getName());
    }
}
