package gdt;

import android.util.SparseArray;

import report.AdReportHelper;

/** A GDT ad whose clicks go to its callback as event 60004. */
public class ClickableItem extends CallbackHolder {
    public void notifyClicked() {
        if (callback == null) return;
        SparseArray<Object> message = new SparseArray<>();
        AdReportHelper.putEvent(60004, message, -99999987, -99999985, Void.class);
        callback.apply(message);
    }
}
