package g;

import android.util.SparseArray;

import b3.AdCallbackHolder;
import com.qq.e.comm.util.AdError;

/** Loads GDT native ads. */
public class NativeAdHolder extends AdCallbackHolder {
    /** Reports a failed load (60001) with the wrapped error under 50006. */
    public static void handleNoAd(NativeAdHolder holder, AdError adError) {
        if (holder.adCallback == null) return;
        SparseArray<Object> message = new SparseArray<>();
        message.put(-99999987, 60001);
        message.put(-99999985, null);
        message.put(50006, new AdErrorWrapper(adError));
        holder.adCallback.apply(message);
    }
}
