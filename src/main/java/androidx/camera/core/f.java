/*
 * Bundles one of three deferred calls with their arguments so the call can be handed to an
 * executor as a Runnable. Each constructor fixes the selector a and stores its arguments in the
 * shared fields, and run() casts them back and forwards them to the matching static method.
 * Because the fields are shared across variants, what b, c and e mean depends on a.
 */
package androidx.camera.core;

import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.future.DelegatingFuture;

import java.util.Map;
import java.util.concurrent.Executor;

public final class f implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int a;
    /**
     * Receiver argument: a CameraX for selector 0, a DelegatingFuture for selector 1 and the event
     * object for selector 2.
     */
    public final Object e;
    /**
     * An Executor for selectors 0 and 1, and the name String for selector 2.
     */
    public final Object b;
    /**
     * Time value that every branch passes through unchanged.
     */
    public final long d;
    /**
     * A Completer for selectors 0 and 1, and the extras Map for selector 2.
     */
    public final Object c;

    public f(CameraX cameraX, Executor executor, long time, CallbackToFutureAdapter.Completer completer) {
        this.a = 0;
        this.e = cameraX;
        this.b = executor;
        this.d = time;
        this.c = completer;
    }

    public f(com.netease.nimlib.apm.event.a_2 event, String name, Map extras, long time) {
        this.a = 2;
        this.e = event;
        this.b = name;
        this.c = extras;
        this.d = time;
    }

    public f(Executor executor, DelegatingFuture future, CallbackToFutureAdapter.Completer completer, long time) {
        this.a = 1;
        this.b = executor;
        this.e = future;
        this.c = completer;
        this.d = time;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                CameraX.e((CameraX) this.e, (Executor) this.b, this.d, (CallbackToFutureAdapter.Completer) this.c);
                return;
            case 1:
                DeferrableSurfaces.b((Executor) this.b, (DelegatingFuture) this.e, (CallbackToFutureAdapter.Completer) this.c, this.d);
                return;
            // Reached for any selector other than 0 or 1, but only the third constructor sets up
            // these types.
            default:
                com.netease.nimlib.apm.event.a_2.m((com.netease.nimlib.apm.event.a_2) this.e, (String) this.b, (Map) this.c, this.d);
                return;
        }
    }
}
