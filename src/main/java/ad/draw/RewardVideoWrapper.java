package ad.draw;

import com.kwad.sdk.api.KsRewardVideoAd;

/** A loaded Kuaishou reward video. */
public class RewardVideoWrapper {
    public KsRewardVideoAd rewardAd;
}
