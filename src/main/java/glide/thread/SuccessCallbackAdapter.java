/*
 * Pool thread that lowers itself to background priority (one step more favourable) before running.
 */
package glide.thread;

import android.os.Process;

public final class SuccessCallbackAdapter extends Thread {
  public SuccessCallbackAdapter(Runnable runnable) {
    super(runnable);
  }

  @Override
  public void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
    super.run();
  }
}
