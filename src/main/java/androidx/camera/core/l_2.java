/*
 * Wraps a target object and a selector so that one of three single-argument calls can run later as
 * a Runnable. run() casts b to the type its branch expects, so the selector must match the object
 * passed in.
 */
package androidx.camera.core;

public final class l_2 implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int a;
    public final Object b;

    public l_2(int id, Object target) {
        this.a = id;
        this.b = target;
    }

    @Override
    public final void run() {
        int i = this.a;
        if (i == 0) {
            ((ImageAnalysisNonBlockingAnalyzer) this.b).analyzeCachedImage();
        } else if (i == 1) {
            ((Preview) this.b).notifyReset();
        } else {
            ((SurfaceRequest) this.b).mSurfaceFuture.cancel(true);
        }
    }
}
