package g;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import java.util.function.Function;

/** A GDT error carried in a bridge message under key 50006. */
public class AdErrorWrapper {
    public final AdError error;

    public AdErrorWrapper(AdError error) {
        this.error = error;
    }

    public int getCode() { return error != null ? error.getErrorCode() : -1; }

    public String getMessage() { return error != null ? error.getErrorMsg() : null; }

    /** Reports a failed load (60001) to callback, when there is one, with the wrapped error under 50006. */
    public static void reportNoAd(Function callback, AdError adError) {
        if (callback == null) return;
        SparseArray<Object> message = new SparseArray<>();
        message.put(-99999987, 60001);
        message.put(-99999985, null);
        message.put(50006, new AdErrorWrapper(adError));
        callback.apply(message);
    }
}
