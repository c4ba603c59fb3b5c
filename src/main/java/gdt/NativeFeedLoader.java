package gdt;

import com.qq.e.comm.util.AdError;

/** Loads GDT feed ads. */
public class NativeFeedLoader extends CallbackHolder {
    /** Reports a failed load (60001) with the wrapped error under 50006. */
    public static void handleNoAd(NativeFeedLoader loader, AdError adError) {
        g.AdErrorWrapper.reportNoAd(loader.callback, adError);
    }
}
