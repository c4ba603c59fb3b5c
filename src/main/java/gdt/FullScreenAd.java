package gdt;

/** A received GDT full-screen ad. */
public class FullScreenAd extends CallbackHolder {
    public final int kind;
    public Object ad;

    public FullScreenAd(int kind) {
        this.kind = kind;
    }
}
