/*
 * Binds the first non-null KsNativeAd from a load result, wrapped with the loader's slot and
 * params, to the MediationBridgeAdapter; load errors pass straight to that adapter.
 */
package ad.draw;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import mediation.MediationBridgeAdapter;

import java.util.List;

public final class NativeLoadListener implements KsLoadManager.NativeAdListener {

    public final AdLoader owner;

    public NativeLoadListener(AdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code, String message) {
        owner.callback.onError(code, message);
    }

    @Override
    public final void onNativeAdLoad(List list) {
        AdLoader loader = owner;
        MediationBridgeAdapter callback = loader.callback;
        // A null or empty list, or one holding only nulls, reports 80001.
        if (list != null && !list.isEmpty()) {
            for (Object value : list) {
                KsNativeAd ad = (KsNativeAd) value;
                if (ad != null) {
                    callback.bindCallbacks(new NativeAdWrapper(loader, ad, loader.slot, loader.params), loader.params);
                    return;
                }
            }
            callback.onError(80001, "load成功，list为空");
        } else {
            callback.onError(80001, "load成功，list为空");
        }
    }
}
