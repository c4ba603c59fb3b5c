/*
 * Runnable that wraps another one for its owner. Kind 1 (GlideThreadFactory): forbid network
 * calls when the factory asks for it, and hand any throwable to the factory's thread policy.
 */
package tasks;

import android.os.StrictMode;

import glide.thread.GlideThreadFactory;

public final class RunnableWrapper implements Runnable {
  public final int kind;
  public final Object owner;
  public final Runnable runnable;

  public RunnableWrapper(int kind, Object owner, Runnable runnable) {
    this.kind = kind;
    this.owner = owner;
    this.runnable = runnable;
  }

  @Override
  public void run() {
    GlideThreadFactory factory = (GlideThreadFactory) owner;
    if (factory.daemon) {
      StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
    }
    try {
      runnable.run();
    } catch (Throwable t) {
      factory.threadPolicy.handle(t);
    }
  }
}
