package bridge;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Base of the objects that answer bridge messages: apply reads the method code (-99999987) and the
 * result type (-99999985) of a message and runs applyFunction with them.
 */
public abstract class AdBridgeBase implements Function<SparseArray<Object>, Object> {
    public abstract Object applyFunction(int id, SparseArray args, Class type);

    public abstract SparseArray get();

    @Override
    public Object apply(SparseArray<Object> params) {
        if (params == null) return null;
        int code = BridgeValueReader.read(params.get(-99999987), Integer.class, 0);
        Class type = BridgeValueReader.read(params.get(-99999985), Class.class, Object.class);
        return applyFunction(code, params, type);
    }
}
