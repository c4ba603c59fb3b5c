// Plain stand-in for the Kuaishou ad SDK: init reports ready, loads answer with placeholder ads, nothing is fetched.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static volatile Context context;
    private static volatile SdkConfig config;
    private static volatile boolean started;
    private static volatile boolean personalRecommend = true;
    private static volatile boolean programmaticRecommend = true;

    private KsAdSDK() {}

    public static boolean init(Context ctx, SdkConfig cfg) {
        if (ctx == null || cfg == null || cfg.appId == null) return false;
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        config = cfg;
        return true;
    }

    public static void start() {
        started = config != null;
    }

    public static boolean isStarted() {
        return started;
    }

    public static String getSDKVersion() {
        return "3.3.61";
    }

    /**
     * The flag is only stored and nothing in this stub reads it, while the real SDK uses it to
     * turn personalised ads on or off.
     */
    public static void setPersonalRecommend(boolean on) {
        personalRecommend = on;
    }

    public static void setProgrammaticRecommend(boolean on) {
        programmaticRecommend = on;
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager(context);
    }
}
