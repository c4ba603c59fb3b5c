/*
 * Wraps a task so that a failure thrown by it is recorded through setException and then rethrown
 * to the thread that ran it.
 */
package app.future;

public final class ReportingRunnable extends AbstractTask implements Runnable {
   
   public final Runnable task;

   public ReportingRunnable(Runnable task) {
      // Throws NullPointerException at construction when task is null.
      task.getClass();
      this.task = task;
   }

   @Override
   public final String pendingDescription() {
      return "task=[" + task + "]";
   }

   @Override
   public final void run () {
      try {
        task.run();
      } catch (Throwable failure) {
         setException(failure);
         throw failure;
      }
   }
}
