/*
 * Exposes the IBinder held in remote, returning null until that field is set.
 */
package app.ipc;

import android.os.IBinder;

public final class RemoteProxy implements RemoteInterface {
   public IBinder remote;

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }
}
