package app.dialog

import android.app.Dialog
import android.view.View

/** A dialog button; kind 1 (close) and every other kind dismiss the dialog. */
class ButtonClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
