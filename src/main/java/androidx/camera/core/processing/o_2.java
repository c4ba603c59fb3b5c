/*
 * Implements two callback interfaces on one holder. As a future resolver it hands the completer to
 * one of two targets, chosen by the selector. As a transformation listener it treats b as a Map
 * and forwards each update along with it. The selector only affects attachCompleter.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

public final class o_2 implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener {
    // Selects which completer attachCompleter() attaches.
    public final int a;
    public final Object b;

    public o_2(int id, Object target) {
        this.a = id;
        this.b = target;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.a) {
            case 0:
                return SurfaceEdge.SettableSurface.d((SurfaceEdge.SettableSurface) this.b, completer);
            default:
                return SurfaceOutputImpl.a((SurfaceOutputImpl) this.b, completer);
        }
    }

    @Override
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        // Ignores the selector; b must be a Map whenever this listener is registered.
        SurfaceProcessorNode.b((Map) this.b, transformationInfo);
    }
}
