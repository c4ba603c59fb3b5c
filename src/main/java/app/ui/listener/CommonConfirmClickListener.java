/*
 * Click handler for a CommonConfirmDialog button. Type 0 calls the static c helper and any other
 * type calls b, each with the dialog and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.netease.yunxin.kit.common.ui.dialog.CommonConfirmDialog;

public final class CommonConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final CommonConfirmDialog dialog;

    /**
     * The arguments come in the order dialog then type, the reverse of the field order.
     */
    public CommonConfirmClickListener(CommonConfirmDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CommonConfirmDialog.c(this.dialog, view);
                return;
            default:
                CommonConfirmDialog.b(this.dialog, view);
                return;
        }
    }
}
