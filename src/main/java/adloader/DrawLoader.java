// Loads CSJ draw (full-screen feed) ads for the Artemis task.
package adloader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import request.AdSlotBean;

public final class DrawLoader extends SlotLoader {
    public DrawLoader(AdSlotBean request) {
        super(request);
    }

    @Override
    void start(TTAdNative adNative, AdSlot slot) {
        loadFeed(adNative, slot);
    }
}
