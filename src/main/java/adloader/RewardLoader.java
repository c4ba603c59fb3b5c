// Loads a CSJ reward video for the Artemis task's media slot.
package adloader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import app.privacy.PrivacySettings;
import request.MediaSlot;

public final class RewardLoader extends SlotLoader {
    public RewardLoader(PrivacySettings settings, String slotId, MediaSlot request) {
        super(settings, slotId, request);
    }

    @Override
    void start(TTAdNative adNative, AdSlot slot) {
        loadReward(adNative, slot);
    }
}
