package bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

/** Turns whatever carries a bridge message (a SparseArray, a ValueSet or a Bridge) into its SparseArray. */
public final class ValueSetUtils {
    private ValueSetUtils() {}

    public static SparseArray toSparseArray(Object source) {
        if (source instanceof SparseArray) return (SparseArray) source;
        if (source instanceof ValueSet) return ((ValueSet) source).sparseArray();
        if (source instanceof Bridge) {
            ValueSet values = ((Bridge) source).values();
            return values != null ? values.sparseArray() : null;
        }
        return null;
    }

    public static ValueSet toValueSet(SparseArray<Object> params) {
        return () -> params;
    }
}
