/* A single-choice list dialog: the preselected entry is checked, and a tap hands (index, label) to onPicked. */
package picker

import android.content.Context
import androidx.appcompat.app.AlertDialog

fun showOptionPicker(context: Context, title: String, options: List<String>, selected: Int, onPicked: (Int, String) -> Unit) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setSingleChoiceItems(options.toTypedArray(), selected) { dialog, which ->
            dialog.dismiss()
            onPicked(which, options[which])
        }
        .show()
}
