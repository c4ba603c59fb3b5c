// Shared base of the Artemis task's ad loaders: asks the CSJ SDK for one kind of ad on the request's slot and reports the ads or the error to the request.
package adloader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.privacy.PrivacySettings;
import request.AdRequest;

public abstract class SlotLoader {
    public final AdRequest request;
    public PrivacySettings settings;
    /** The slot to load; the request's own slot id when null. */
    public String slotId;
    /** The host bids on this slot, so the task loads on the main thread. */
    public boolean needsBidding;
    /** Set at construction from the bidding rule: the task loads on the main thread. */
    public boolean immediate;

    SlotLoader(AdRequest request) {
        this.request = request;
    }

    SlotLoader(PrivacySettings settings, String slotId, AdRequest request) {
        this(request);
        this.settings = settings;
        this.slotId = slotId;
        this.immediate = AdUtils.isBiddingRequired(request, settings);
    }

    public void load(Context context) {
        load(settings, context);
    }

    public void load(PrivacySettings settings, Context context) {
        this.settings = settings;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(slotId != null ? slotId : request.getSlotId())
                .setMediationAdSlot(AdUtils.mediationSlot())
                .build();
        start(TTAdSdk.getAdManager().createAdNative(context), slot);
    }

    /** Starts this loader's kind of load; its listener calls loaded or failed. */
    abstract void start(TTAdNative adNative, AdSlot slot);

    /** The feed load that draw and native ads go through. */
    void loadFeed(TTAdNative adNative, AdSlot slot) {
        adNative.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                failed(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                loaded(ads);
            }
        });
    }

    /** The reward video load; the ad counts as loaded once cached, ready to show. */
    void loadReward(TTAdNative adNative, AdSlot slot) {
        adNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                failed(code, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                loaded(Collections.singletonList(ad));
            }
        });
    }

    void loaded(Collection ads) {
        request.notifyList(new ArrayList(ads));
    }

    void failed(int code, String message) {
        request.onError(code, message);
    }
}
