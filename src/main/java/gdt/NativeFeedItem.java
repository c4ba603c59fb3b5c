package gdt;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/** One GDT feed ad of a list, with the listener of its events and whether it was bound. */
public class NativeFeedItem extends ClickableItem {
    public boolean bound;
    public Object eventListener;
    public NativeUnifiedADData adData;
}
