/*
 * Handles a press on an input dialog's buttons by validating the text. It shows a toast when
 * validation fails and otherwise launches submitComment with the trimmed text.
 */
package app.circle

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import app.dialog.InputValidator
import app.listeners.submitComment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InputDialogListener(
    val input: EditText,
    val scope: CoroutineScope,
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
            scope.launch { submitComment(context, id, content, onDone) }
        }
    }
}
