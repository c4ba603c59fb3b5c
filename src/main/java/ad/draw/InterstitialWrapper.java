package ad.draw;

import com.kwad.sdk.api.KsInterstitialAd;

/** A loaded Kuaishou interstitial. */
public class InterstitialWrapper {
    public KsInterstitialAd interstitialAd;
}
