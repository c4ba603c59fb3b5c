package g;

/** A GDT native media ad. */
public class MediaAdHolder extends ClickableAdHolder {
}
