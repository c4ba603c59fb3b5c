/*
 * Supplies a value on demand: a new single-thread executor, as DataSourceBitmapLoader's default.
 */
package androidx.media3.datasource;

import base.SerializableHolder;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executors;

public final class c_2 implements SerializableHolder {
    @Override // base.SerializableHolder
    public final Object get() {
        return MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
    }
}
