// Posts a reward video load (slot request) of the Artemis task to the main thread.
package adloader;

import android.content.Context;

public final class ActionLoader extends LoadTask {
    public ActionLoader(int kind, RewardCallback loader, Context context) {
        super(loader, loader.settings, context);
    }
}
