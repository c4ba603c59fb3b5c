// Plain stand-in for the Pangle/CSJ ad SDK ad slot.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * Settings live in public fields that the builder writes, unlike the SDK's AdSlot, which keeps
 * them behind getters.
 */
public final class AdSlot {
    public String codeId;
    public float expressWidth;
    public float expressHeight;
    public int imageWidth;
    public int imageHeight;
    public int adCount = 1;
    public int orientation;
    public MediationAdSlot mediationAdSlot;

    public String getCodeID() { return codeId; }

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        public Builder setExpressViewAcceptedSize(float w, float h) { slot.expressWidth = w; slot.expressHeight = h; return this; }

        public Builder setImageAcceptedSize(int w, int h) { slot.imageWidth = w; slot.imageHeight = h; return this; }

        public Builder setAdCount(int count) { slot.adCount = count; return this; }

        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) { slot.mediationAdSlot = mediationAdSlot; return this; }

        public AdSlot build() { return slot; }
    }
}
