/*
 * Joins two futures into one scheduled future: completion, results, listeners and cancellation
 * state come from the listenable future, while delay and ordering come from the scheduled one. The
 * forwarding delegate is the listenable future, so anything routed through the base class reaches
 * it rather than the timer.
 */
package app.future;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import forwarding.ForwardingBase;

public final class CombinedScheduledFuture extends ForwardingBase
implements ScheduledFuture, DelegatingFuture, Future {

   public final ListenableFuture listenable;
   public final ScheduledFuture scheduled;

   public CombinedScheduledFuture(ListenableFuture listenable, ScheduledFuture scheduled) {
      this.listenable = listenable;
      this.scheduled = scheduled;
   }

   public final boolean cancelDelegate(boolean interrupt) {
      return listenable.cancel(interrupt);
   }

   @Override
   public final void addListener(Runnable listener, Executor executor) {
      listenable.addListener(listener, executor);
   }

   @Override
   public final boolean cancel(boolean interrupt) {
      // The listenable future is cancelled first, and the scheduled one only when that succeeded,
      // so a result that already completed leaves its timer alone; the return value reflects only
      // the listenable side.
      boolean cancelled = cancelDelegate(interrupt);
      if (cancelled) {
         scheduled.cancel(interrupt);
      }
      return cancelled;
   }

   @Override
   public final int compareTo(Object other) {
      // Any argument that is not a Delayed fails here with ClassCastException.
      Delayed delayed = (Delayed) other;
      return scheduled.compareTo(delayed);
   }

   @Override
   public final Object delegate() {
      return listenable;
   }

   @Override
   public final Object get() throws InterruptedException, ExecutionException {
      return listenable.get();
   }

   @Override
   public final long getDelay(TimeUnit unit) {
      return scheduled.getDelay(unit);
   }

   @Override
   public final boolean isCancelled() {
      return listenable.isCancelled();
   }

   @Override
   public final boolean isDone() {
      return listenable.isDone();
   }

   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      return listenable.get(timeout, unit);
   }
}
