package n3;

import b3.AdCallbackHolder;

/** A native ad whose click and exposure are reported to its callback. */
public class NativeAdCallback extends AdCallbackHolder {
}
