// Stand-in for the NIM SDK's shrunk collection helper: emptiness check, text of a value, and the transform interface.
package com.netease.nimlib.o;

import java.util.Collection;

public final class f {
    public interface b<T, R> {
        R transform(T from);
    }

    public static boolean c(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String d(Object value) {
        return value == null ? null : value.toString();
    }
}
