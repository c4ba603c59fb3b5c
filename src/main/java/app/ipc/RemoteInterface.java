/*
 * An AIDL-style interface: a local object that can hand out its IBinder.
 */
package app.ipc;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
