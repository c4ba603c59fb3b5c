// Stand-in for the UIKit's two-button alert: the confirm button runs its action and closes the dialog.
package com.netease.yunxin.kit.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View

open class CommonAlertDialog(context: Context) : Dialog(context) {
    var onConfirm: (() -> Unit)? = null

    companion object {
        @JvmStatic fun f(dialog: CommonAlertDialog, view: View) {
            dialog.onConfirm?.invoke()
            dialog.dismiss()
        }
    }
}
