/*
 * Base of objects that forward to a delegate; toString is the delegate's.
 */
package forwarding;

public abstract class ForwardingBase {
   public abstract Object delegate();

   @Override
   public String toString() {
      return delegate().toString();
   }
}
