// Plain stand-in for the Pangle/CSJ ad SDK config builder.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    public String appId;
    public String appName;
    public boolean useMediation;
    public boolean debug;
    public boolean supportMultiProcess;

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }

        public Builder appName(String appName) { config.appName = appName; return this; }

        public Builder useMediation(boolean use) { config.useMediation = use; return this; }

        public Builder debug(boolean debug) { config.debug = debug; return this; }

        public Builder supportMultiProcess(boolean multi) { config.supportMultiProcess = multi; return this; }

        public TTAdConfig build() { return config; }
    }
}
