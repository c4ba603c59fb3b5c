/*
 * The main-thread dispatcher, or null where there is no main looper.
 */
package support;

import android.os.Handler;
import android.os.Looper;

import mainthread.MainDispatcher;

public final class MainDispatcherHolder {
    public static final MainDispatcher dispatcher;

    static {
        MainDispatcher main = null;
        try {
            Looper looper = Looper.getMainLooper();
            if (looper != null) {
                main = new MainDispatcher(new Handler(looper));
            }
        } catch (Throwable ignored) {
        }
        dispatcher = main;
    }
}
