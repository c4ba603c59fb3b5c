/*
 * Packs a mode and three untyped arguments into a Runnable, so one class can defer any of three
 * calls (two surface requests to a Recorder, one VideoCapture surface-update cancellation) to
 * whatever executor runs it. The constructor stores the values, and run casts them by mode only
 * when it executes.
 */
package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.Timebase;
import androidx.camera.core.impl.utils.Threads;
import androidx.core.util.Preconditions;

import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several tasks, chosen by a, with the three stored arguments.
public final class c_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public c_2(int mode, Object first, Object second, Object third) {
        this.a = mode;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any mode other than 0 or 1 takes the VideoCapture branch. Arguments of the wrong type
        // are not caught at construction; they fail with ClassCastException when run executes.
        switch (this.a) {
            case 0:
                ((Recorder) this.b).onSurfaceRequested((SurfaceRequest) this.c, (Timebase) this.d, false);
                return;
            case 1:
                ((Recorder) this.b).onSurfaceRequested((SurfaceRequest) this.c, (Timebase) this.d, false);
                return;
            default:
                Preconditions.checkState(Threads.isMainThread(), "Surface update cancellation should only occur on main thread.");
                ((AtomicBoolean) this.b).set(true);
                ((SessionConfig.Builder) this.c).removeCameraCaptureCallback((CameraCaptureCallback) this.d);
                return;
        }
    }
}
