/*
 * A settable future (Guava's AbstractFuture) whose pending text comes from pendingDescription().
 */
package app.future;

import com.google.common.util.concurrent.AbstractFuture;

public abstract class AbstractTask extends AbstractFuture<Object> {
   public String pendingDescription() {
      return null;
   }

   @Override
   protected String pendingToString() {
      return pendingDescription();
   }
}
