package ad.draw;

import app.privacy.PrivacySettings;

/** Applies the init settings once the SDK is up. */
public interface AdInitHelper {
    void init(PrivacySettings config);
}
