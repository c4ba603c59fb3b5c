/*
 * The default Delay: one daemon thread that resumes each continuation when its time is up.
 */
package app.coroutines;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Waits out delays by scheduling each continuation's resume on one single-thread scheduled
 * executor shared through instance.
 */
public final class LoadListener implements Delay {
    public static final LoadListener instance = new LoadListener();

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "kotlinx.coroutines.DefaultExecutor");
        // As a daemon, the thread never keeps the JVM alive for a pending delay.
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void scheduleResume(long timeMillis, CheckRequest continuation) {
        // Negative delays become zero, so the resume runs as soon as the thread is free.
        executor.schedule(() -> continuation.resumeWith(Unit.INSTANCE), Math.max(0L, timeMillis), TimeUnit.MILLISECONDS);
    }
}
