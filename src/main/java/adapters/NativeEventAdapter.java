package adapters;

/** Receives click and exposure of a GDT native ad. */
public interface NativeEventAdapter {
    void onClicked();

    void onExposed();
}
