package g;

import b3.AdCallbackHolder;

/** Loads a GDT reward video; rewardAdHolder is made on the first load callback. */
public class RewardAdWrapper extends AdCallbackHolder {
    public Object rewardVideoAD;
    public RewardAdHolder rewardAdHolder;
}
