// Posts a native template load of the Artemis task to the main thread.
package adloader;

import android.content.Context;

public final class ExpressLoader extends LoadTask {
    public ExpressLoader(int kind, NativeLoader loader, Context context) {
        super(loader, loader.settings, context);
    }
}
