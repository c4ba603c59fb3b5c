package g;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/** One loaded GDT native ad, with the handler of its events and whether it was shown. */
public class NativeAdResult extends ClickableAdHolder {
    public boolean shown;
    public Object adBoostHandler;
    public NativeUnifiedADData adData;
}
