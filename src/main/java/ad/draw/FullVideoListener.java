/*
 * One instance is made per full-screen video load, and its constructor marks the loader as
 * loading. loadListener receives the result of the request: both outcomes clear the loading flag,
 * and a success keeps the first ad and sends a one-element list holding the callback to
 * loader.listener, while a failure or an empty result goes to its onError.
 */
package ad.draw;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.privacy.PrivacySettings;

/** Takes the full-screen video the loader asked for and reports it through callback. */
public final class FullVideoListener {
    public final FullVideoLoader loader;
    public final PrivacySettings settings;
    public final Function callback;
    public KsFullScreenVideoAd fullVideoAd;

    public final KsLoadManager.FullScreenVideoAdListener loadListener = new KsLoadManager.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            loader.loading = false;
            loader.listener.onError(code, message);
        }

        @Override
        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
            loader.loading = false;
            // A null list, an empty list, or a null first entry is reported as an error even
            // though the load itself succeeded.
            if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                loader.listener.onError(80001, "load success, list empty");
                return;
            }
            // Only the first ad is kept; any others are dropped.
            fullVideoAd = ads.get(0);
            ArrayList list = new ArrayList();
            // The list carries the callback rather than the ad; the ad stays in fullVideoAd.
            list.add(callback);
            loader.listener.notifyList(list);
        }
    };

    public FullVideoListener(FullVideoLoader loader, PrivacySettings settings, Function callback) {
        this.loader = loader;
        this.settings = settings;
        this.callback = callback;
        // The flag is set as soon as the listener exists, before any result arrives.
        loader.loading = true;
    }
}
