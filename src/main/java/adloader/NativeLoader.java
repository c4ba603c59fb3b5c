// Loads CSJ native template ads for the Artemis task.
package adloader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import app.privacy.PrivacySettings;
import request.TemplateSlot;

/**
 * Asks the CSJ SDK for feed ads on the slot that SlotLoader.load builds. The shared feed listener
 * passes either the returned list or the error code and message to the request.
 */
public final class NativeLoader extends SlotLoader {
    public NativeLoader(PrivacySettings settings, String slotId, TemplateSlot request) {
        super(settings, slotId, request);
    }

    @Override
    void start(TTAdNative adNative, AdSlot slot) {
        loadFeed(adNative, slot);
    }
}
