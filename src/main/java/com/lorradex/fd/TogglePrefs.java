/*
 * Holds two int flags that both start at 1, reads each as a boolean that is true only for exactly
 * 1, and writes the raw ints to JSON.
 */
package com.lorradex.fd;

import com.lorradex.fp.MetaInfo;
import com.lorradex.wn.LogUtil;
import org.json.JSONObject;

@MetaInfo(codes = {0, 1, 85, 11})
public class TogglePrefs {

    public int active = 1; // 1 = on, anything else = off
    public int muted = 1;

    public void setActive(int v) {
        active = v;
    }

    public void setMuted(int v) {
        muted = v;
    }

    // If a put throws, the error is logged and the object is still returned, possibly missing
    // keys.
    public JSONObject toJson() {
        JSONObject j = new JSONObject();
        try {
            j.put("ah", active);
            j.put("am", muted);
        } catch (Exception e) {
            LogUtil.error(e.toString());
        }
        return j;
    }

    public boolean getActive() {
        return active == 1;
    }

    // Any value but 1, such as 0 or 2, reads as false.
    public boolean getMuted() {
        return muted == 1;
    }
}
