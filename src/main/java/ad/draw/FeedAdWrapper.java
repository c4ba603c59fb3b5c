/*
 * Wraps a loaded feed ad using the loader's context reference; show checks that the context still
 * exists and then reports a render success straight away, and release clears the ad and its view.
 */
package ad.draw;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;

import java.util.function.Function;

import app.privacy.PrivacySettings;

/** A loaded Kuaishou feed ad: show renders its view, release drops it. */
public final class FeedAdWrapper extends AdRenderHolder {
    public final AdLoader loader;

    public FeedAdWrapper(AdLoader loader, KsFeedAd ad, PrivacySettings slot, Function params) {
        super(slot, params);
        this.loader = loader;
        this.feedAd = ad;
        // Takes the loader's current WeakReference object; if the loader later assigns a new one,
        // this wrapper keeps the old one.
        this.contextRef = loader.contextRef;
    }

    public void show() {
        Context context = (Context) contextRef.get();
        if (context == null) {
            // The context is gone, so a render failure is reported and nothing is shown.
            notifyRenderFailed(80003, "context is null");
            return;
        }
        new FeedRenderListener(this).onAdRenderSuccess(null);
    }

    public void release() {
        feedView = null;
        feedAd = null;
    }
}
