package n3;

import b3.AdCallbackHolder;

/** A full-screen video ad whose reward is reported to its callback. */
public class RewardCallback extends AdCallbackHolder {
}
