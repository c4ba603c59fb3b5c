package bridge;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.util.function.Function;

/**
 * A host object (a Bridge or a Function) seen as a Function over bridge messages. A message names its
 * method code under -99999987 and its result type under -99999985; value keeps the host object so
 * that it can be handed back unwrapped.
 */
public final class FunctionWrapper implements Function<SparseArray<Object>, Object> {
    public final Object value;

    public FunctionWrapper(Object value) {
        this.value = value;
    }

    /** Null stays null; a FunctionWrapper is returned as it is; anything else is wrapped. */
    public static Function wrap(Object value) {
        if (value == null) return null;
        if (value instanceof FunctionWrapper) return (FunctionWrapper) value;
        return new FunctionWrapper(value);
    }

    public static Function toFunction(Object value) {
        return wrap(value);
    }

    @Override
    public Object apply(SparseArray<Object> params) {
        if (value instanceof Function) return ((Function) value).apply(params);
        if (value instanceof Bridge) {
            int code = BridgeValueReader.read(params.get(-99999987), Integer.class, 0);
            Class type = BridgeValueReader.read(params.get(-99999985), Class.class, Object.class);
            return ((Bridge) value).call(code, ValueSetUtils.toValueSet(params), type);
        }
        return null;
    }
}
