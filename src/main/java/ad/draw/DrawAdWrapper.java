/*
 * Wraps a loaded draw ad and turns its events into reports of the base adapter: show, a click with
 * no position, completion at video end, and errors, while a video start is only logged. layoutView
 * applies a size to the draw view once one is set, and loadSlot does nothing.
 */
package ad.draw;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;

import java.lang.ref.WeakReference;
import java.util.function.Function;

import app.privacy.PrivacySettings;
import mediation.MediationBridgeAdapter;

/** A loaded Kuaishou draw ad; its events go to the callback it was made with. */
public final class DrawAdWrapper extends MediationBridgeAdapter {
    /** The size the draw view is laid out at (-1 match parent, -2 wrap content). */
    public static final class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int width() { return width; }

        public int height() { return height; }
    }

    public WeakReference<Context> contextRef = new WeakReference<>(null);
    public KsDrawAd ad;
    public PrivacySettings config;
    public boolean preload;
    public View drawView;
    /**
     * Defaults to full width and content height.
     */
    public Size params = new Size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public DrawAdWrapper(MediationBridgeAdapter adapter, Function callback) {
        super(adapter, callback);
    }

    public KsDrawAd getDrawAd() {
        return ad;
    }

    public void layoutView(int width, int height) {
        // Does nothing until drawView is set.
        if (drawView != null) drawView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void notifyAdClicked() {
        // A click is reported with -1 for both coordinates, as no position is known.
        onClickPosition(-1f, -1f);
    }

    public void notifyAdShow() {
        notifyShow();
    }

    public void notifyVideoStart() {
        Log.d("KsDrawAd", "video start");
    }

    public void notifyVideoEnd() {
        onComplete();
    }

    public void notifyVideoError(int code, String message) {
        notifyError(code, message);
    }

    /** A loaded ad is not loaded again. */
    @Override
    public void loadSlot(PrivacySettings slotValueSet, Context context) {
    }
}
