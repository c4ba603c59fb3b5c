/*
 * Schedules a CheckRequest continuation to resume after a number of milliseconds.
 */
package app.coroutines;

public interface Delay {

    void scheduleResume(long timeMillis, CheckRequest continuation);

}
