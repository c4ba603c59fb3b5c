package g;

import b3.AdCallbackHolder;

/** A GDT express ad view. */
public class ExpressAdHolder extends AdCallbackHolder {
}
