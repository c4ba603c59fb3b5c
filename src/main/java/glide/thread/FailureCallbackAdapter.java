/*
 * What a pool thread does with a throwable its task did not catch: logs it.
 */
package glide.thread;

import android.util.Log;

public class FailureCallbackAdapter {
  public void handle(Throwable t) {
    if (t != null && Log.isLoggable("GlideExecutor", Log.ERROR)) {
      Log.e("GlideExecutor", "Request threw uncaught throwable", t);
    }
  }
}
