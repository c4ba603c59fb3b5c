// Stand-in for the Kuaishou ad SDK's shrunk log: d writes a debug line.
package com.kwad.sdk.core.d;

import android.util.Log;

public final class c_2 {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
