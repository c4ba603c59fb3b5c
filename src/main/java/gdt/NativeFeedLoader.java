package gdt;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

/** Loads GDT feed ads. */
public class NativeFeedLoader extends CallbackHolder {
    /** Reports a failed load (60001) with the wrapped error under 50006. */
    public static void handleNoAd(NativeFeedLoader loader, AdError adError) {
        if (loader.callback == null) return;
        SparseArray<Object> message = new SparseArray<>();
        message.put(-99999987, 60001);
        message.put(-99999985, null);
        message.put(50006, new g.AdErrorWrapper(adError));
        loader.callback.apply(message);
    }
}
