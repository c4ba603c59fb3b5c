package gdt;

/** Loads a GDT splash; adWrapper is made on the first load. */
public class SplashLoader extends CallbackHolder {
    public Object splashAd;
    public LoadedAd adWrapper;
}
