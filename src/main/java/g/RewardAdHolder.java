package g;

import b3.AdCallbackHolder;

/** A loaded GDT reward video, handed to the receiver under key 50005. */
public class RewardAdHolder extends AdCallbackHolder {
    public final int kind;
    public Object rewardVideoAD;

    public RewardAdHolder(int kind) {
        this.kind = kind;
    }
}
