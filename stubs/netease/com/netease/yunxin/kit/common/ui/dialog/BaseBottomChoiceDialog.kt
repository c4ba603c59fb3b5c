// Stand-in for the UIKit's bottom choice sheet: tapping an action, or cancel, goes to the sheet's listener.
package com.netease.yunxin.kit.common.ui.dialog

import android.view.View
import com.netease.yunxin.kit.common.ui.action.ActionItem

open class BaseBottomChoiceDialog {
    var onChoice: ((ActionItem) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    companion object {
        @JvmStatic fun a(dialog: BaseBottomChoiceDialog, item: ActionItem, view: View) {
            dialog.onChoice?.invoke(item)
        }

        /** The cancel row goes to the sheet's cancel listener. */
        @JvmStatic fun b(dialog: BaseBottomChoiceDialog, view: View) { dialog.onCancel?.invoke() }
    }
}
