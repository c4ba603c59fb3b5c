/*
 * Keeps one listener per task id in a concurrent map, and post removes the listener before calling
 * it.
 */
package com.lorradex.events;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Hands a delegate-activity task's result to the listener registered under the task id, once. */
public final class TaskEvents {
    public interface Listener {
        void onResult(String message);
    }

    private static final Map<String, Listener> LISTENERS = new ConcurrentHashMap<>();

    private TaskEvents() {}

    /**
     * Registering an id again replaces its earlier listener.
     */
    public static void register(String id, Listener listener) {
        LISTENERS.put(id, listener);
    }

    public static void post(String id) {
        post(id, null);
    }

    public static void post(String id, String message) {
        // A null id is skipped because ConcurrentHashMap rejects null keys; an id already posted
        // finds nothing.
        Listener listener = id == null ? null : LISTENERS.remove(id);
        if (listener != null) listener.onResult(message);
    }
}
