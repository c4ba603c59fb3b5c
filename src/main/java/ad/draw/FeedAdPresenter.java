package ad.draw;

import com.kwad.sdk.api.KsNativeAd;

/** Shows a Kuaishou native ad. */
public class FeedAdPresenter {
    public KsNativeAd nativeAd;
}
