package ad.draw;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import app.privacy.IntPair;
import bridge.AdBridgeBase;

/** Shows a loaded ad in a container on request of the host. */
public abstract class AdSdkManager extends AdBridgeBase {
    public abstract void showAd(Activity activity, ViewGroup container, List clickViews, List creativeViews, IntPair adInfo);
}
