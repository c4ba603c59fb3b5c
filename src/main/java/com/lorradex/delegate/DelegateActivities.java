package com.lorradex.delegate;

import android.app.Activity;

/** Closes a delegate activity once its task is done. */
public final class DelegateActivities {
    private DelegateActivities() {}

    public static void close(Activity activity) {
        if (activity != null && !activity.isFinishing()) activity.finish();
    }
}
