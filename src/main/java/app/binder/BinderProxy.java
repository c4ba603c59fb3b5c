/*
 * Client-side BinderInterface that hands back the IBinder stored in remote.
 */
package app.binder;

import android.os.IBinder;

public final class BinderProxy implements BinderInterface {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
