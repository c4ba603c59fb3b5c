// Stand-in for the chat kit's @-mention picker dialog: choosing a user hands it to the listener and closes the dialog.
package com.netease.yunxin.kit.chatkit.ui.view.ait

import android.app.Dialog
import android.content.Context
import com.netease.yunxin.kit.chatkit.ui.model.ait.AitUserInfo

class AitContactSelectorDialog(context: Context) : Dialog(context) {
    var listener: ((AitUserInfo) -> Unit)? = null

    companion object {
        @JvmStatic fun e(dialog: AitContactSelectorDialog, user: AitUserInfo) {
            dialog.listener?.invoke(user)
            dialog.dismiss()
        }
    }
}
