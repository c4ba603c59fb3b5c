package gdt;

/** Loads a GDT interstitial; adWrapper is made on the first receive. */
public class InterstitialLoader extends CallbackHolder {
    public Object interstitialAd;
    public FullScreenAd adWrapper;
}
