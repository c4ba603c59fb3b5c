// Shared base of the Artemis task's posted ad loads: runs one loader's load with its settings and context.
package adloader;

import android.content.Context;

import app.privacy.PrivacySettings;

public abstract class LoadTask implements Runnable {
    /** Which posted load this is; the Artemis task posts 0. */
    public final int kind;
    public final SlotLoader loader;
    public final PrivacySettings settings;
    public final Context context;

    LoadTask(int kind, SlotLoader loader, PrivacySettings settings, Context context) {
        this.kind = kind;
        this.loader = loader;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        loader.load(settings, context);
    }
}
