package ad.draw;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

import java.lang.ref.WeakReference;
import java.util.function.Function;

import app.privacy.PrivacySettings;
import mediation.MediationBridgeAdapter;

/** A Kuaishou feed ad being rendered: its view, and the size it was shown at. */
public abstract class AdRenderHolder extends MediationBridgeAdapter {
    public WeakReference contextRef = new WeakReference(null);
    public KsFeedAd feedAd;
    public View feedView;
    public float width;
    public float height;

    protected AdRenderHolder(PrivacySettings slot, Function callback) {
        super(slot, callback);
    }

    public void notifyRenderFailed(int code, String message) {
        notifyError(code, message);
    }

    /** The view is ready at width x height (-1 match parent, -2 wrap content): reports the show. */
    public void show(float width, float height) {
        this.width = width;
        this.height = height;
        notifyShow();
    }

    /** A loaded ad is not loaded again. */
    @Override
    public void loadSlot(PrivacySettings slotValueSet, Context context) {
    }
}
