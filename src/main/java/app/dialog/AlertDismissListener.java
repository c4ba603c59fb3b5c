/*
 * When a dialog is dismissed, removes it from the shared AlertManager.dialogStack, logs how many
 * dialogs remain, and then runs the optional caller callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class AlertDismissListener implements DialogInterface.OnDismissListener {
    public final Dialog $dialog;
    public final Function0 $onDismiss;

    public AlertDismissListener(Dialog dialog, Function0 function0) {
        this.$dialog = dialog;
        this.$onDismiss = function0;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ArrayList arrayList = AlertManager.dialogStack;
        // Removes this dialog instance, and a dialog that is not in the list leaves it unchanged.
        // This happens before the callback runs, so the callback sees the smaller stack.
        arrayList.remove(this.$dialog);
        Log.i("[DMGAlert]", "dismiss stackSize=" + arrayList.size());
        Function0 function0 = this.$onDismiss;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
