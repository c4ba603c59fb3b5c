// Loads a CSJ reward video for the Artemis task's reward slot request.
package adloader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import app.privacy.PrivacySettings;
import request.SlotRequest;

public final class RewardCallback extends SlotLoader {
    public RewardCallback(PrivacySettings settings, String slotId, SlotRequest request) {
        super(settings, slotId, request);
    }

    @Override
    void start(TTAdNative adNative, AdSlot slot) {
        loadReward(adNative, slot);
    }
}
