/*
 * Click handler for a BottomConfirmDialog button. Type 0 calls the dialog's static f helper and
 * every other type calls g, each with the dialog and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.netease.yunxin.kit.common.ui.dialog.BottomConfirmDialog;

public final class BottomConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final BottomConfirmDialog dialog;

    /**
     * The arguments come in the order dialog then type, the reverse of the field order.
     */
    public BottomConfirmClickListener(BottomConfirmDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BottomConfirmDialog.f(this.dialog, view);
                return;
            default:
                BottomConfirmDialog.g(this.dialog, view);
                return;
        }
    }
}
