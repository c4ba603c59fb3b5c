// Runs the Artemis task's ad loads on the main thread.
package adloader;

import ad.draw.ThreadHelper;

public final class MainThreadExecutor {
    private MainThreadExecutor() {}

    public static void post(Runnable task) {
        ThreadHelper.runOnMain(task);
    }
}
