package adinit;

import app.privacy.PrivacySettings;

/** Told the result of an ad SDK init; config carries the init settings. */
public abstract class AdCallback {
    public PrivacySettings config;
    public volatile boolean initialized;

    public abstract void notifySuccess();

    public abstract void notifyFailure(String message);
}
