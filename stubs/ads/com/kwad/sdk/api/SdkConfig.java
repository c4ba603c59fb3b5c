// Plain stand-in for the Kuaishou ad SDK init config.
package com.kwad.sdk.api;

public final class SdkConfig {
    public String appId;
    public String appName;
    public KsCustomController customController;

    public static final class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }

        public Builder appName(String appName) { config.appName = appName; return this; }

        public Builder customController(KsCustomController controller) { config.customController = controller; return this; }

        public SdkConfig build() { return config; }
    }
}
