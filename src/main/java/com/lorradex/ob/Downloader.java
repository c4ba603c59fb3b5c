/*
 * Holds one process-wide table of download tasks keyed by id. getInstance creates it lazily with
 * double-checked locking on a volatile field, and resume only touches a task already in the table.
 */
package com.lorradex.ob;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app-wide download task table, by task id; resume clears a task's paused flag. */
public final class Downloader {
    private static volatile Downloader instance;
    public final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

    public static Downloader getInstance(Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) instance = new Downloader();
            }
        }
        return instance;
    }

    public void resume(int id) {
        Task task = tasks.get(id);
        if (task != null) task.paused = false;
    }

    public static final class Task {
        public final int id;
        /**
         * Volatile, so a flag cleared by resume on one thread is seen by threads reading it.
         */
        public volatile boolean paused;

        public Task(int id) {
            this.id = id;
        }
    }
}
