// Plain stand-in for the NetEase Artemis network-diagnosis SDK: task reports go to the log.
package com.netease.yunxin.artemis;

import android.util.Log;

public class Artemis {
    /** The report sink. */
    public static final class f {
        private static final f INSTANCE = new f();

        public static f a() {
            return INSTANCE;
        }

        /** Reports one event of task with its JSON details to reportAddr. */
        public void b(Object task, String event, String json, String reportAddr) {
            Log.d("Artemis", "report " + event + " " + json + " -> " + reportAddr);
        }
    }
}
