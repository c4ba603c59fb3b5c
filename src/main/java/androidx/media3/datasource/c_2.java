/*
 * Supplies a value on demand by delegating get to DataSourceBitmapLoader's static b method.
 */
package androidx.media3.datasource;

import base.SerializableHolder;

public final class c_2 implements SerializableHolder {
    @Override // base.SerializableHolder
    public final Object get() {
        return DataSourceBitmapLoader.b();
    }
}
