package gdt;

/** A GDT native video ad. */
public class VideoAd extends ClickableItem {
}
