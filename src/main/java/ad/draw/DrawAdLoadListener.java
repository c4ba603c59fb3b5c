/*
 * Receives the result of a draw-ad load and turns each non-null KsDrawAd into a DrawAdWrapper
 * bound to the owner's adapter. Each wrapper gets the context, settings and preload flag. It is
 * then sent an initial attribute map and given a DrawAdInteractionListener for later events. The
 * callbacks from adapter.wrapResult are collected and delivered together through notifyList. An
 * empty list, or one holding only nulls, is reported as error 80001 instead.
 */
package ad.draw;

import android.content.Context;
import android.util.SparseArray;

import app.privacy.PrivacySettings;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import mediation.MediationBridgeAdapter;
import mode.AdModeMapper;

public final class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    public final DrawAdOwner owner;
    public final Context context;
    public final PrivacySettings config;
    /**
     * Copied onto every wrapper created from this load.
     */
    public final boolean preload;

    public DrawAdLoadListener(DrawAdOwner owner, Context context, PrivacySettings config, boolean preload) {
        this.owner = owner;
        this.context = context;
        this.config = config;
        this.preload = preload;
    }

    @Override
    public final void onDrawAdLoad(List ksDrawAdList) {
        MediationBridgeAdapter adapter = owner.adapter;
        // A null or empty list becomes an error, not an empty success.
        if (ksDrawAdList == null || ksDrawAdList.size() == 0) {
            adapter.onError(80001, "\u8bf7\u6c42\u6210\u529f\uff0c\u4f46\u65e0\u5e7f\u544a\u53ef\u7528");
        } else {
            ArrayList callbacks = new ArrayList();
            Iterator iterator = ksDrawAdList.iterator();
            while (iterator.hasNext()) {
                DrawAdWrapper drawAd;
                KsDrawAd ksDrawAd = (KsDrawAd) iterator.next();
                if (ksDrawAd != null) {
                    // Each ad gets its own callback; the same instance is held by the wrapper and
                    // added to the list given to notifyList.
                    Function callback = adapter.wrapResult();
                    drawAd = new DrawAdWrapper(adapter, callback);

                    // Held weakly, so the wrapper alone does not keep the context from being
                    // collected.
                    drawAd.contextRef = new WeakReference(context);
                    drawAd.ad = ksDrawAd;
                    drawAd.config = config;
                    drawAd.preload = preload;
                    // Initial attributes of the loaded ad
                    SparseArray sparseArray = new SparseArray();
                    // True only when getInteractionType returns 1; for example, a type of 2 stores
                    // false under 8055.
                    boolean isDownloadType = true;

                    if (drawAd.ad.getInteractionType() != 1) {
                        isDownloadType = false;
                    }

                    sparseArray.put(8055, isDownloadType);
                    sparseArray.put(8059, AdModeMapper.mapModeCode(drawAd.ad.getInteractionType()));
                    if (adapter.isAvailable()) {
                        // ECPM is added only when the adapter reports itself available, and
                        // negatives are clamped, so -5.0 becomes 0.0.
                        sparseArray.put(8016, Math.max(drawAd.ad.getECPM(), 0.0));
                    }

                    sparseArray.put(8033, Boolean.TRUE);
                    drawAd.sendEvent(sparseArray);

                    // Attached after sendEvent, so the initial map reaches the wrapper before any
                    // interaction event can.
                    drawAd.ad.setAdInteractionListener(new DrawAdInteractionListener(drawAd));

                    callbacks.add(callback);
                }
            }
            if (callbacks.size() > 0) {
                adapter.notifyList(callbacks);
            } else {
                adapter.onError(80001, "\u8bf7\u6c42\u6210\u529f\uff0c\u4f46\u65e0\u5e7f\u544a\u53ef\u7528");
            }
        }
    }

    @Override
    public final void onError(int code, String message) {
        MediationBridgeAdapter adapter = owner.adapter;
        // Unlike onDrawAdLoad, this path tolerates a null adapter.
        if (adapter != null) {
            adapter.onError(code, message);
        }
    }
}
