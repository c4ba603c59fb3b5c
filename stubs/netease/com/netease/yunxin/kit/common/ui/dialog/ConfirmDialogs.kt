// Stand-in for the UIKit's confirm, choice and bottom-confirm dialogs: the confirm button (c, or f) and the cancel button (b, or g) each run their action and close the dialog.
package com.netease.yunxin.kit.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View

open class TwoButtonDialog(context: Context) : Dialog(context) {
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    fun confirm() { onConfirm?.invoke(); dismiss() }

    fun decline() { onCancel?.invoke(); dismiss() }
}

open class CommonConfirmDialog(context: Context) : TwoButtonDialog(context) {
    companion object {
        @JvmStatic fun c(dialog: CommonConfirmDialog, view: View) = dialog.confirm()

        @JvmStatic fun b(dialog: CommonConfirmDialog, view: View) = dialog.decline()
    }
}

open class CommonChoiceDialog(context: Context) : TwoButtonDialog(context) {
    companion object {
        @JvmStatic fun f(dialog: CommonChoiceDialog, view: View) = dialog.confirm()

        @JvmStatic fun g(dialog: CommonChoiceDialog, view: View) = dialog.decline()
    }
}

open class BottomConfirmDialog(context: Context) : TwoButtonDialog(context) {
    companion object {
        @JvmStatic fun f(dialog: BottomConfirmDialog, view: View) = dialog.confirm()

        @JvmStatic fun g(dialog: BottomConfirmDialog, view: View) = dialog.decline()
    }
}
