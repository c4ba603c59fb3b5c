/*
 * Wraps a ThreadPoolExecutor behind the plain ExecutorService interface and passes every call,
 * with its result or exception, straight through, so lifecycle and queueing behave exactly as the
 * pool's do. Nothing is stored besides the delegate.
 */
package glide.thread;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// ExecutorService that forwards every call to a wrapped ThreadPoolExecutor.
public final class DelegatingExecutorService implements ExecutorService {
  public final ThreadPoolExecutor delegate;

  /**
   * Ten seconds expressed in milliseconds, which is 10000.
   */
  public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10);

  public DelegatingExecutorService(ThreadPoolExecutor executorService) {
    this.delegate = executorService;
  }

  @Override
  public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    return delegate.awaitTermination(timeout, unit);
  }

  @Override
  public final void execute(Runnable command) {
    // After shutdown, the pool hands new commands to its rejection handler instead of running
    // them.
    delegate.execute(command);
  }

  @Override
  public final List invokeAll(Collection tasks) throws InterruptedException {
    return delegate.invokeAll(tasks);
  }

  @Override
  public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
    return delegate.invokeAny(tasks);
  }

  @Override
  public final boolean isShutdown() {
    return delegate.isShutdown();
  }

  @Override
  public final boolean isTerminated() {
    return delegate.isTerminated();
  }

  @Override
  public final void shutdown() {
    delegate.shutdown();
  }

  @Override
  public final List shutdownNow() {
    // Returns the tasks that were queued but never started; running ones are interrupted, not
    // awaited.
    return delegate.shutdownNow();
  }

  @Override
  public final Future submit(Runnable task) {
    return delegate.submit(task);
  }

  @Override
  public final String toString() {
    // Reports the pool's state rather than anything about this wrapper.
    return delegate.toString();
  }

  @Override
  public final List invokeAll(Collection task, long timeout, TimeUnit unit) throws InterruptedException {
    return delegate.invokeAll(task, timeout, unit);
  }

  @Override
  public final Object invokeAny(Collection task, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    // Returns the result of the first task to finish without throwing; the rest are cancelled.
    return delegate.invokeAny(task, timeout, unit);
  }

  @Override
  public final Future submit(Runnable task, Object result) {
    return delegate.submit(task, result);
  }

  @Override
  public final Future submit(Callable task) {
    return delegate.submit(task);
  }

  /**
   * Static and volatile, so one value is shared by all instances, and a write on one thread is
   * seen by reads on others.
   */
  public static volatile int threadCount;
}
