/*
 * Handles a press on an input dialog's buttons by validating the text. It shows a toast when
 * validation fails and otherwise launches SubmitSuspendLambda with the trimmed text.
 */
package app.circle

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import app.dialog.InputValidator
import app.listeners.SubmitSuspendLambda

class InputDialogListener(
    val input: EditText,
    val scope: a8.t_2,
    val context: Context,
    val id: String,
    val onDone: () -> Unit
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // which is ignored, so every button that uses this listener runs the same steps.
        val text = input.text?.toString() ?: ""
        // Non-null result is the string resource of the validation error
        val error = InputValidator.getErrorMessage(InputValidator.validate(text))
        if (error != null) {
            Toast.makeText(context, error.toInt(), Toast.LENGTH_SHORT).show()
        } else {
            // Validation sees the untrimmed text, but only the trimmed text is submitted.
            val content = text.trim()
            a8.w_2.j(scope, null, SubmitSuspendLambda(context, id, content, onDone, null), 3)
        }
    }
}
