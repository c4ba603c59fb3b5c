/*
 * Serves as one three-slot holder behind three unrelated callbacks: a future resolver, a
 * cancellation listener and a transform. Which interface method is called decides how a, b and c
 * are read, so an instance is only usable through the interface whose types match what was stored.
 */
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

public final class b implements CallbackToFutureAdapter.Resolver, CancellationSignal.OnCancelListener, com.netease.nimlib.o.f.b {
    public final Object a;
    public final Object b;
    public final Object c;

    public b(Object first, Object second, Object third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Only valid when the slots hold the processor, dynamic range and shader provider; the
        // completer is passed on, so the target decides when the future completes.
        DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) this.a;
        DynamicRange dynamicRange = (DynamicRange) this.b;
        ShaderProvider shaderProvider = (ShaderProvider) this.c;
        return DefaultSurfaceProcessor.g(defaultSurfaceProcessor, dynamicRange, shaderProvider, completer);
    }

    @Override
    public void onCancel() {
        // Here a and c are read as Runnables and b as the Transition.
        FragmentTransitionSupport.a((Runnable) this.a, (Transition) this.b, (Runnable) this.c);
    }

    @Override
    public Object transform(Object input) {
        // The three array slots are passed along with each input, so every call to transform reads
        // the same arrays.
        return com.netease.nimlib.abtest.c_2.d((boolean[]) this.a, (long[]) this.b, (long[]) this.c, (com.netease.nimlib.abtest.a.c_2) input);
    }
}
