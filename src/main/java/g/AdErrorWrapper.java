package g;

import com.qq.e.comm.util.AdError;

/** A GDT error carried in a bridge message under key 50006. */
public class AdErrorWrapper {
    public final AdError error;

    public AdErrorWrapper(AdError error) {
        this.error = error;
    }

    public int getCode() { return error != null ? error.getErrorCode() : -1; }

    public String getMessage() { return error != null ? error.getErrorMsg() : null; }
}
