/*
 * Holds one ad-display request so it can run later as a Runnable, then forwards it to the owner's
 * showAd along with ad info read from the argument. The mode sets both which type the owner is
 * cast to and how the argument becomes a Function for AppUtils.readAdInfo.
 */
package ad.draw;

import android.app.Activity;
import android.view.ViewGroup;

import app.privacy.IntPair;
import app.common.AppUtils;
import bridge.AdBridgeBase;
import bridge.FunctionWrapper;

import java.util.List;
import java.util.function.Function;

public final class ShowAdTask implements Runnable {
    // 0 hands the task to an AdSdkManager, any other value to a NativeAdWrapper
    public final int mode;

    /**
     * Must be an AdSdkManager when mode is 0 and a NativeAdWrapper otherwise, or run throws
     * ClassCastException.
     */
    public final AdBridgeBase owner;
    public final Activity activity;
    public final ViewGroup container;
    public final List adList;
    public final List extras;
    public final Object argument;

    public ShowAdTask(AdBridgeBase owner, Activity activity, ViewGroup container,
                      List adList, List extras, Object argument, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.activity = activity;
        this.container = container;
        this.adList = adList;
        this.extras = extras;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final AdSdkManager manager = (AdSdkManager) this.owner;
                // Here the argument must already be a Function, since it is cast directly.
                final IntPair managerAdInfo = AppUtils.readAdInfo((Function) this.argument);
                manager.showAd(activity, container, adList, extras, managerAdInfo);
                break;
            default:
                final NativeAdWrapper wrapper = (NativeAdWrapper)this.owner;
                // Here any argument object is accepted, because FunctionWrapper.wrap adapts it
                // first.
                final IntPair wrapperAdInfo = AppUtils.readAdInfo(FunctionWrapper.wrap(this.argument));
                wrapper.showAd(activity, container, adList, extras, wrapperAdInfo);
                break;
        }
    }
}
