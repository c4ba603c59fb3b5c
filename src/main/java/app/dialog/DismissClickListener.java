/*
 * Runs the button's optional ButtonSpec callback when it is clicked, then closes the dialog if
 * dismissal was requested.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements View.OnClickListener {
    public final ButtonSpec $holder;
    public final boolean $dismiss;
    public final Dialog $dialog;

    public DismissClickListener(ButtonSpec buttonSpec, boolean dismiss, Dialog dialog) {
        this.$holder = buttonSpec;
        this.$dismiss = dismiss;
        this.$dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback runs before the dialog is dismissed, so it still sees the dialog showing. A
        // null callback is skipped.
        Function0 function0 = this.$holder.onClick;
        if (function0 != null) {
            function0.invoke();
        }
        // isShowing is checked so that a dialog that is already closed is not dismissed again.
        if (this.$dismiss && this.$dialog.isShowing()) {
            this.$dialog.dismiss();
        }
    }
}
