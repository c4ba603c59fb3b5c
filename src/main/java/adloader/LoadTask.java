// Shared base of the Artemis task's posted ad loads: runs one loader's load with its settings and context (the int some subclasses take, 0 from the task, picks nothing).
package adloader;

import android.content.Context;

import app.privacy.PrivacySettings;

public abstract class LoadTask implements Runnable {
    public final SlotLoader loader;
    public final PrivacySettings settings;
    public final Context context;

    LoadTask(SlotLoader loader, PrivacySettings settings, Context context) {
        this.loader = loader;
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        loader.load(settings, context);
    }
}
