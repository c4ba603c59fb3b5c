/*
 * Shared threading helpers. submit and execute run work on one lazily built pool with a single
 * thread and an unbounded queue, so tasks run one at a time in submission order. runOnMain posts
 * to the main looper, and cacheTestKey sometimes writes a string to shared preferences.
 */
package ad.draw;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadHelper {
    /**
     * Volatile so that a pool created by one thread is seen by others; it stays null until the
     * first submit or execute.
     */
    public static volatile ThreadPoolExecutor executor;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();

    public static Future submit(Callable callable) {
        if (executor == null) {
            synchronized (ThreadHelper.class) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
                }
            }
        }
        return executor.submit(callable);
    }

    // Stores the key for roughly 5% of calls only
    public static void cacheTestKey(Context context, String key) {
        // A null context skips the write without drawing a random number, and any failure while
        // writing is printed rather than thrown.
        if (context != null && random.nextInt(100) < 5) {
            try {
                SharedPreferences sp = context.getSharedPreferences("cb_test", 0);
                // apply() writes asynchronously, and each stored value replaces the previous one
                // under the same key.
                sp.edit().putString("ks", key).apply();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void execute(Runnable runnable) {
        if (executor == null) {
            synchronized (ThreadHelper.class) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
                }
            }
        }
        executor.execute(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

}
