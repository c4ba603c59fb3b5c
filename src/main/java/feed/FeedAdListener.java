// Collects the CSJ feed ads of a load into a list of items; a failed load leaves the list as it is.
package feed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

public final class FeedAdListener implements TTAdNative.FeedAdListener {
    public final List items;

    public FeedAdListener(List items) {
        this.items = items;
    }

    @Override
    public void onError(int code, String message) {
        Log.w("FeedAdListener", "feed load failed " + code + " " + message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        items.addAll(ads);
    }
}
