/*
 * Base for BinderInterface implementations that are themselves android.os.Binder objects.
 */
package app.binder;

import android.os.Binder;

public abstract class BinderStub extends Binder implements BinderInterface {
    public static final int TRANSACTION_DEFAULT = 0;
}
