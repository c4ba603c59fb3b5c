package gdt;

/** A loaded GDT ad, with the SDK object it came from and the loader that owns it. */
public class LoadedAd extends CallbackHolder {
    public final int kind;
    public Object source;
    public Object owner;

    public LoadedAd(int kind) {
        this.kind = kind;
    }
}
