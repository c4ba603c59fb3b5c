/*
 * Creates named pool threads: each runnable is wrapped together with this factory, run on a
 * SuccessCallbackAdapter thread, and labelled with the pool name and a counter; for example, name
 * "source" gives glide-source-thread-0, then glide-source-thread-1.
 */
package glide.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.RunnableWrapper;

// Thread factory that names each new thread after its pool name and a running number.
public final class GlideThreadFactory implements ThreadFactory {
  public final AtomicInteger nextId = new AtomicInteger();
  public final FailureCallbackAdapter threadPolicy;
  public final String name;
  public final Priority priority;
  public final boolean daemon;

  public GlideThreadFactory(FailureCallbackAdapter threadPolicy, String name, boolean daemon) {
    this.threadPolicy = threadPolicy;
    this.name = name;
    this.priority = Priority.DEFAULT;
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    RunnableWrapper wrapped = new RunnableWrapper(1, this, runnable);
    Thread thread = new SuccessCallbackAdapter(wrapped);
    // getAndIncrement on the shared AtomicInteger keeps the numbers distinct even when newThread
    // runs on several threads at once; the thread is returned unstarted.
    thread.setName("glide-" + name + "-thread-" + nextId.getAndIncrement());
    return thread;
  }
}
