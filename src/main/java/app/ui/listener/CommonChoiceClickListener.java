/*
 * Click handler for a CommonChoiceDialog button. Type 0 calls the static f helper and any other
 * type calls g, each with the dialog and the clicked view.
 */
package app.ui.listener;

import android.view.View;

import com.netease.yunxin.kit.common.ui.dialog.CommonChoiceDialog;

public final class CommonChoiceClickListener implements View.OnClickListener {
    public final int type;
    public final CommonChoiceDialog dialog;

    /**
     * The arguments come in the order dialog then type, the reverse of the field order.
     */
    public CommonChoiceClickListener(CommonChoiceDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CommonChoiceDialog.f(this.dialog, view);
                return;
            default:
                CommonChoiceDialog.g(this.dialog, view);
                return;
        }
    }
}
