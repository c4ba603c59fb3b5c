package g;

import android.util.SparseArray;

import b3.AdCallbackHolder;
import report.AdReportHelper;

/** An ad whose clicks go to its callback as event 60004. */
public class ClickableAdHolder extends AdCallbackHolder {
    public void dispatchClick() {
        if (adCallback == null) return;
        SparseArray<Object> message = new SparseArray<>();
        AdReportHelper.putEventType(60004, message, -99999987, -99999985, Void.class);
        adCallback.apply(message);
    }
}
