package ad.draw;

import android.content.Context;

import com.kwad.sdk.api.KsBannerAd;

import java.util.function.Function;

import app.privacy.PrivacySettings;
import mediation.MediationBridgeAdapter;

/** A loaded Kuaishou banner, reporting to the slot's callback. */
public final class BannerAdWrapper extends MediationBridgeAdapter {
    public final AdLoader loader;
    public final KsBannerAd ad;

    public BannerAdWrapper(AdLoader loader, KsBannerAd ad, PrivacySettings slot, Function params) {
        super(slot, params);
        this.loader = loader;
        this.ad = ad;
    }

    /** A loaded ad is not loaded again. */
    @Override
    public void loadSlot(PrivacySettings slotValueSet, Context context) {
    }
}
