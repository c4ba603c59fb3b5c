/*
 * Turns only the first non-null KsFeedAd in a load result into a FeedAdWrapper and shows it, on
 * the main thread when the loader asks for that. Load errors go to the loader's callback.
 */
package ad.draw;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class FeedLoadListener implements KsLoadManager.FeedAdListener {

    public final AdLoader owner;

    public FeedLoadListener(AdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String message) {
        owner.callback.onError(code, message);
    }

    @Override
    public final void onFeedAdLoad(List list) {
        AdLoader loader = owner;
        if (list != null && !list.isEmpty()) {
            for (Object value : list) {
                KsFeedAd ad = (KsFeedAd) value;
                if (ad == null) {
                    continue;
                }
                FeedAdWrapper wrapper = new FeedAdWrapper(loader, ad, loader.slot, loader.params);
                // With mainThread set, the wrapper is handed to a runnable posted through
                // ThreadHelper.runOnMain; otherwise show runs on the thread delivering this
                // callback.
                if (loader.mainThread) {
                    ThreadHelper.runOnMain(new com.bumptech.glide.m_2(8, wrapper));
                } else {
                    wrapper.show();
                }
                // Stops after the first usable ad and skips null entries; a list holding only
                // nulls is reported the same way as an empty list.
                return;
            }
            loader.callback.onError(80001, "load成功，list为空");
        } else {
            loader.callback.onError(80001, "load成功，list为空");
        }
    }
}
