package ad.draw;

import android.content.Context;

import java.lang.ref.WeakReference;

import java.util.function.Function;

import app.privacy.PrivacySettings;
import mediation.MediationBridgeAdapter;

/** Loads one kind of Kuaishou ad for a slot and hands each loaded ad, wrapped, to callback. */
public abstract class AdLoader {
    public MediationBridgeAdapter callback;
    public PrivacySettings slot;
    public Function params;
    /** Whether a loaded ad must be shown on the main thread. */
    public boolean mainThread;
    /** The context of the running load. */
    public WeakReference contextRef = new WeakReference(null);

    public abstract void load(PrivacySettings config, Context context);
}
