/*
 * Forwards banner load results from KsLoadManager to the AdLoader's MediationBridgeAdapter,
 * wrapping a loaded ad together with the loader's slot and params.
 */
package ad.draw;

import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;
import mediation.MediationBridgeAdapter;

public final class BannerLoadListener implements KsLoadManager.BannerAdListener {

    public final AdLoader owner;

    public BannerLoadListener(AdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onBannerAdLoad(KsBannerAd ad) {
        AdLoader loader = owner;
        MediationBridgeAdapter callback = loader.callback;
        if (ad == null) {
            // A successful load that returns a null ad is still reported as an error, with code
            // 80001.
            callback.onError(80001, "load成功，返回为空");
        } else {
            callback.bindCallbacks(new BannerAdWrapper(loader, ad, loader.slot, loader.params), loader.params);
        }
    }

    @Override
    public final void onError(int code, String message) {
        owner.callback.onError(code, message);
    }
}
