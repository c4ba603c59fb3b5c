/*
 * Writes error messages to Android's log under the fixed tag lorradex.
 */
package com.lorradex.wn;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {}

    public static void error(String msg) {
        Log.e("lorradex", msg);
    }
}
