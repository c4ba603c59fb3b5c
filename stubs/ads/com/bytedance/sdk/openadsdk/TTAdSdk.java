// Plain stand-in for the Pangle/CSJ ad SDK (GroMore mediation): init reports ready, nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static Context context;
    private static TTAdConfig config;
    private static volatile boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {}

    public static void init(Context ctx, TTAdConfig cfg) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        config = cfg;
    }

    /**
     * Succeeds at once on the caller's thread when init gave an appId, whereas the real SDK first
     * contacts its servers.
     */
    public static void start(Callback callback) {
        if (context == null || config == null || config.appId == null || config.appId.isEmpty()) {
            if (callback != null) callback.fail(4000, "init not called or empty appId");
            return;
        }
        ready = true;
        if (callback != null) callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
