package ad.draw;

import android.content.Context;

import app.privacy.PrivacySettings;

/** Initialises the Kuaishou SDK from the init settings. */
public interface InitHelper {
    void init(PrivacySettings config, Context context);
}
