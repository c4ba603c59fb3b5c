package gdt;

import android.view.View;

/** A received GDT banner and its view. */
public class BannerAd extends CallbackHolder {
    public final int kind;
    public View view;

    public BannerAd(int kind) {
        this.kind = kind;
    }
}
