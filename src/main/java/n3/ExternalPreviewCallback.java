package n3;

/** Receives click and exposure of an ad shown inside a preview. */
public interface ExternalPreviewCallback {
    void onAdClicked();

    void onAdExposed();
}
