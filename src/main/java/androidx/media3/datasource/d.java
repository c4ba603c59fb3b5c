/*
 * Wraps one of three blocking loads in a Callable so it can be handed to an executor. Two modes
 * pass a byte array or a Uri to DataSourceBitmapLoader statics. The third synchronously builds a
 * Lottie composition from an asset for a LottieAnimationView. call returns whatever the chosen
 * method returns, and IOException propagates to the caller.
 */
package androidx.media3.datasource;

import android.content.Context;
import android.net.Uri;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

// Runs one of several tasks, chosen by a, on the stored target and argument.
public final class d implements Callable {
    public final int a;
    public final Object b;
    public final Object c;

    public d(int mode, Object target, Object argument) {
        this.a = mode;
        this.b = target;
        this.c = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        int mode = this.a;
        Object argument = this.c;
        Object target = this.b;
        switch (mode) {
            case 0:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader) target, (byte[]) argument);
            case 1:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) target, (Uri) argument);
            // Every mode except 0 and 1 is the Lottie branch, so b must be a LottieAnimationView
            // and c a String asset name, or call throws ClassCastException.
            default:
                LottieAnimationView view = (LottieAnimationView) target;
                String state = (String) argument;
                LottieResult compositionResult;
                // When the view's j flag is set, the asset name becomes part of the cache key. For
                // example, "anim.json" loads with key "asset_anim.json", so repeated loads share
                // one cached result. Otherwise null is passed as the key and the result is not
                // cached.
                if (view.j) {
                    Context context = view.getContext();
                    // Reads the factory's cache field; the value itself is unused.
                    HashMap dispatch = LottieCompositionFactory.a;
                    compositionResult = LottieCompositionFactory.fromAssetSync(context, state, "asset_" + state);
                } else {
                    compositionResult = LottieCompositionFactory.fromAssetSync(view.getContext(), state, null);
                }
                return compositionResult;
        }
    }
}
