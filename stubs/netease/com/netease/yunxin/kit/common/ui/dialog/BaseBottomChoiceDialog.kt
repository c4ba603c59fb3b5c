// Stand-in for the UI kit's bottom choice dialog: a tapped action goes to its listener and closes it.
package com.netease.yunxin.kit.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.netease.yunxin.kit.common.ui.action.ActionItem

open class BaseBottomChoiceDialog(context: Context) : Dialog(context) {
    var onChoice: ((ActionItem) -> Unit)? = null

    companion object {
        @JvmStatic
        fun a(dialog: BaseBottomChoiceDialog, item: ActionItem, v: View?) {
            dialog.onChoice?.invoke(item)
            dialog.dismiss()
        }

        /** The cancel row closes the dialog without a choice. */
        @JvmStatic
        fun b(dialog: BaseBottomChoiceDialog, v: View?) = dialog.dismiss()
    }
}
