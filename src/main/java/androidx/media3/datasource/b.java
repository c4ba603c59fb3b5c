/*
 * Static one-line wrappers around Android's platform HTTP request builder, upload sink and
 * SurfaceView. Each forwards its arguments to a single framework call, so callers can reach those
 * APIs through plain static methods.
 */
package androidx.media3.datasource;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;
import android.view.SurfaceView;

import java.util.concurrent.Executor;

public abstract class b {
    public static void q(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }

    public static void B(UrlRequest.Builder builder, String value) {
        // The caller's string is sent as the HTTP Range header, and no check is made on its format
        // here.
        builder.addHeader("Range", value);
    }

    public static void p(UrlRequest.Builder builder, String value) {
        builder.addHeader("User-Agent", value);
    }

    public static void o(UrlRequest.Builder builder, UploadDataProvider provider, Executor executor) {
        builder.setUploadDataProvider(provider, executor);
    }

    public static UrlRequest.Builder g(UrlRequest.Builder builder) {
        // Returns the builder that setDirectExecutorAllowed gives back, so the call can be
        // chained.
        return builder.setDirectExecutorAllowed(true);
    }

    public static void z(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }

    public static void n(UploadDataSink sink) {
        // Passing false tells the sink that this read was not the final chunk of the upload.
        sink.onReadSucceeded(false);
    }

    public static void u(SurfaceView targetSurface) {
        targetSurface.setSurfaceLifecycle(2);
    }
}
