package g;

/** A GDT native video ad. */
public class VideoAdHolderB extends ClickableAdHolder {
}
