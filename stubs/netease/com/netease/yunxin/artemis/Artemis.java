// Plain stand-in for the NetEase Artemis network-diagnosis SDK: task reports go to the log.
package com.netease.yunxin.artemis;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Artemis {
    /** The report sink. */
    public static final class f {
        private static final f INSTANCE = new f();
        /** The address the last pull response came from. */
        public static String c;

        public static f a() {
            return INSTANCE;
        }

        /** Reports one event of task with its JSON details to reportAddr. */
        public void b(Object task, String event, String json, String reportAddr) {
            Log.d("Artemis", "report " + event + " " + json + " -> " + reportAddr);
        }
    }

    /** Told the result of one probe task run. */
    public interface YXArtemisRunTaskCallback {
    }

    /** One probe task built from a pulled task entry. */
    public abstract static class c_2 implements Runnable {
    }

    /** The task manager: runs pulled probe tasks and pull tasks on one background thread. */
    public static final class e {
        private static final e INSTANCE = new e();
        /** Probe task class names by task type. */
        public static final Map<Integer, String> h = new HashMap<>();
        /** The tasks queued by the last pull. */
        public final List<c_2> a = new ArrayList<>();
        /** The context handed to each task. */
        public Context b_4;
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        /** Runs the queued tasks once each, then empties the queue. */
        public final Runnable g = () -> {
            List<c_2> tasks;
            synchronized (a) {
                tasks = new ArrayList<>(a);
                a.clear();
            }
            for (c_2 task : tasks) {
                task.run();
            }
        };

        public static e a() {
            return INSTANCE;
        }

        public void b(Runnable task) {
            executor.execute(task);
        }

        /** Drops the queued tasks after a failed pull. */
        public static void d() {
            synchronized (INSTANCE.a) {
                INSTANCE.a.clear();
            }
        }
    }
}
