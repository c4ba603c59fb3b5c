package gdt;

import android.view.View;

import com.qq.e.comm.util.AdError;

/** Loads a GDT banner; bannerAd is made when the banner is received. */
public class BannerLoader extends CallbackHolder {
    public View bannerView;
    public BannerAd bannerAd;

    /** Reports a failed load (60001) with the wrapped error under 50006. */
    public static void handleNoAd(BannerLoader loader, AdError adError) {
        g.AdErrorWrapper.reportNoAd(loader.callback, adError);
    }
}
