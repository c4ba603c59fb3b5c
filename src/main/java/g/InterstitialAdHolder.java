package g;

import b3.AdCallbackHolder;

/** A loaded GDT interstitial, handed to the receiver under key 50005. */
public class InterstitialAdHolder extends AdCallbackHolder {
    public final int kind;
    public Object interstitialAD;

    public InterstitialAdHolder(int kind) {
        this.kind = kind;
    }
}
