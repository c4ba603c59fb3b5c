// Plain stand-in for the GroMore mediation slot options.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public final class MediationAdSlot {
    public final Map<String, Object> extraObject = new HashMap<>();

    public static final class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setExtraObject(String key, Object value) { slot.extraObject.put(key, value); return this; }

        public MediationAdSlot build() { return slot; }
    }
}
