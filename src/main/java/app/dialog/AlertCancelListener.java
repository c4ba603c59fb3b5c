/*
 * Passes a dialog cancel event on to an optional callback. With a null callback the cancel is
 * ignored.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class AlertCancelListener implements DialogInterface.OnCancelListener {
    public final Function0 $fOnCancel;

    public AlertCancelListener(Function0 function0) {
        this.$fOnCancel = function0;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Function0 function0 = this.$fOnCancel;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
