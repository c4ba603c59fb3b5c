package ad.draw;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsNativeAd;

import java.util.List;
import java.util.function.Function;

import app.privacy.IntPair;
import app.privacy.PrivacySettings;
import mediation.MediationBridgeAdapter;

/** A loaded Kuaishou native ad, reporting to the slot's callback. */
public final class NativeAdWrapper extends MediationBridgeAdapter {
    public final AdLoader loader;
    public final KsNativeAd ad;

    public NativeAdWrapper(AdLoader loader, KsNativeAd ad, PrivacySettings slot, Function params) {
        super(slot, params);
        this.loader = loader;
        this.ad = ad;
    }

    /** Shows the ad in container and reports the show. */
    public void showAd(Activity activity, ViewGroup container, List clickViews, List creativeViews, IntPair adInfo) {
        if (activity == null || activity.isFinishing() || container == null) return;
        container.setVisibility(View.VISIBLE);
        notifyShow();
    }

    /** A loaded ad is not loaded again. */
    @Override
    public void loadSlot(PrivacySettings slotValueSet, Context context) {
    }
}
