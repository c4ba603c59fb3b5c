package gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/** One GDT native ad of a list, with the listener of its events and whether it was bound. */
public class NativeAdItem extends ClickableItem {
    public boolean bound;
    public Object eventListener;
    public NativeUnifiedADData adData;
}
