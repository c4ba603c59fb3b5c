/*
 * Base for Binder-backed implementations of RemoteInterface, with a DEFAULT_VALUE constant of 0.
 */
package app.ipc;

import android.os.Binder;

public abstract class RemoteStub extends Binder implements RemoteInterface {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
   }
}
