package components

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import com.welronix.dmg.R

/** Positive button of the youth mode PIN dialog: hands on a 4-digit PIN, else asks for one. */
class PinConfirmListener(
    private val input: EditText,
    private val activity: Activity,
    private val onSuccess: (String) -> Unit,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val pin = input.text?.toString()?.trim().orEmpty()
        if (pin.length != 4 || !pin.all { it.isDigit() }) {
            Toast.makeText(activity, R.string.youth_mode_pin_hint, Toast.LENGTH_SHORT).show()
            return
        }
        onSuccess(pin)
    }
}
