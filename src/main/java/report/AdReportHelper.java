/*
 * Message helpers for the bridge protocol, where every message is a SparseArray keyed by integer
 * codes: the put methods store a code and a value under two given keys (a call puts its method code
 * under -99999987 and its result type under -99999985). The append methods build log lines.
 */
package report;

import android.graphics.Outline;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import java.util.Objects;

public final class AdReportHelper {
    private AdReportHelper() {}

    /** Puts code under codeKey and value under valueKey, and returns the message. */
    public static SparseArray<Object> put(int code, SparseArray message, int codeKey, int valueKey, Object value) {
        message.put(codeKey, code);
        message.put(valueKey, value);
        return message;
    }

    public static void putMethod(int code, SparseArray m, int codeKey, int valueKey, Object value) { put(code, m, codeKey, valueKey, value); }

    public static void putCallInfo(int code, SparseArray m, int codeKey, int valueKey, Object value) { put(code, m, codeKey, valueKey, value); }

    public static void putEvent(int code, SparseArray m, int codeKey, int valueKey, Object value) { put(code, m, codeKey, valueKey, value); }

    public static void putEventType(int code, SparseArray m, int codeKey, int valueKey, Object value) { put(code, m, codeKey, valueKey, value); }

    public static void putQuery(int code, SparseArray m, int codeKey, int valueKey, Object value) { put(code, m, codeKey, valueKey, value); }

    public static void putArgs(int code, SparseArray m, int codeKey, int valueKey, Object value) { put(code, m, codeKey, valueKey, value); }

    public static void putAll(int code, SparseArray m, int codeKey, int valueKey, Object value) { put(code, m, codeKey, valueKey, value); }

    public static void putCodeAndMessage(int code, SparseArray m, int codeKey, int valueKey, Object value) { put(code, m, codeKey, valueKey, value); }

    public static void report(int code, SparseArray m, int codeKey, int valueKey, Object value) { put(code, m, codeKey, valueKey, value); }

    public static void reportEvent(int code, SparseArray m, int codeKey, int valueKey, Object value) { put(code, m, codeKey, valueKey, value); }

    /** Appends value and then the next label to builder, and returns builder. */
    public static StringBuilder appendField(Object value, String nextLabel, StringBuilder builder) {
        return builder.append(value).append(nextLabel);
    }

    public static StringBuilder appendAndStart(Object value, String nextLabel, StringBuilder builder) {
        return appendField(value, nextLabel, builder);
    }

    public static StringBuilder appendWithSuffix(Object value, StringBuilder builder, String suffix) {
        return builder.append(value).append(suffix);
    }

    public static void logValue(String prefix, Object value) {
        Log.d("[DMGAd]", prefix + value);
    }

    public static void logWithValue(String prefix, Object value) {
        logValue(prefix, value);
    }

    /** The view's width, after checking that the named view and outline are non-null. */
    public static int resolveWidth(View view, String viewName, Outline outline, String outlineName) {
        Objects.requireNonNull(view, viewName);
        Objects.requireNonNull(outline, outlineName);
        return view.getWidth();
    }
}
