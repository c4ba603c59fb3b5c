// Stand-in for the UIKit's bottom choice dialog: choosing one of its actions hands it to the listener and closes the dialog.
package com.netease.yunxin.kit.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.netease.yunxin.kit.common.ui.action.ActionItem

open class BaseBottomChoiceDialog(context: Context) : Dialog(context) {
    var onChoose: ((ActionItem) -> Unit)? = null

    companion object {
        @JvmStatic fun a(dialog: BaseBottomChoiceDialog, item: ActionItem, view: View) {
            dialog.onChoose?.invoke(item)
            dialog.dismiss()
        }
    }
}
