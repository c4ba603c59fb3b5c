package d3;

import android.content.Context;

import ad.draw.FullVideoLoader;
import app.privacy.PrivacySettings;
import mediation.MediationBridgeAdapter;

/** Kuaishou full-screen video adapter: a load request starts a FullVideoLoader. */
public class AdCallbackHolder extends MediationBridgeAdapter {
    @Override
    public void loadSlot(PrivacySettings slotValueSet, Context context) {
        new FullVideoLoader(this).loadAd(slotValueSet);
    }
}
