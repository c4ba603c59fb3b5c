// Posts a reward video load (media slot) of the Artemis task to the main thread.
package adloader;

import android.content.Context;

public final class DelayedTask extends LoadTask {
    public DelayedTask(int kind, RewardLoader loader, Context context) {
        super(loader, loader.settings, context);
    }
}
