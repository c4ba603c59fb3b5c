package ad.draw;

import android.view.View;

import com.kwad.sdk.api.KsDrawAd;

/** A shown Kuaishou draw ad and its view. */
public class DrawAdView {
    public KsDrawAd ad;
    public View view;

    public void release() {
        if (ad != null) ad.setAdInteractionListener(null);
        ad = null;
        view = null;
    }
}
