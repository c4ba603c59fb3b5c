package g;

import b3.AdCallbackHolder;
import com.qq.e.comm.util.AdError;

/** Loads GDT native ads. */
public class NativeAdHolder extends AdCallbackHolder {
    /** Reports a failed load (60001) with the wrapped error under 50006. */
    public static void handleNoAd(NativeAdHolder holder, AdError adError) {
        AdErrorWrapper.reportNoAd(holder.adCallback, adError);
    }
}
