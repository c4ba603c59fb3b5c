/*
 * Runs work on the Android main thread; as a Delay it resumes continuations there after a delay.
 * alternate is the variant that runs at once when already on the main thread (null if none).
 */
package mainthread;

import android.os.Handler;

import app.coroutines.CheckRequest;
import app.coroutines.Delay;
import kotlin.Unit;

public class MainDispatcher implements Delay {
    public final Handler handler;
    public MainDispatcher alternate;

    public MainDispatcher(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void scheduleResume(long timeMillis, CheckRequest continuation) {
        handler.postDelayed(() -> continuation.resumeWith(Unit.INSTANCE), Math.max(0L, timeMillis));
    }
}
