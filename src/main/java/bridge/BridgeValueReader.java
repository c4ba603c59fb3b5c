package bridge;

/** Reads one value of a bridge message: the value itself when it has the wanted type, else the default. */
public final class BridgeValueReader {
    private BridgeValueReader() {}

    public static <T> T read(Object value, Class<T> type, T def) {
        if (value == null || type == null) return def;
        if (type.isInstance(value)) return type.cast(value);
        return def;
    }
}
