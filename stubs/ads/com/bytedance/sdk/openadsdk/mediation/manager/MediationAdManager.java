// Plain stand-in for the GroMore per-ad mediation manager (ready, express, destroy).
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationAdManager {
    private final boolean express;
    private volatile boolean ready;
    private volatile boolean destroyed;

    public MediationAdManager(boolean express) { this.express = express; }

    public void setReady(boolean ready) { this.ready = ready; }

    /**
     * Ready only via setReady here; the SDK checks the loaded ad.
     */
    public boolean isReady() { return ready && !destroyed; }

    public boolean isExpress() { return express; }

    public boolean isDestroyed() { return destroyed; }

    public void destroy() { destroyed = true; ready = false; }
}
