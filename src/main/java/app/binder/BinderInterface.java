/*
 * An AIDL-style interface: a local object that can hand out its IBinder.
 */
package app.binder;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
