package g;

import b3.AdCallbackHolder;

/** Loads a GDT interstitial; interstitialAdHolder is made on the first load callback. */
public class InterstitialAdWrapper extends AdCallbackHolder {
    public Object interstitialAD;
    public InterstitialAdHolder interstitialAdHolder;
}
