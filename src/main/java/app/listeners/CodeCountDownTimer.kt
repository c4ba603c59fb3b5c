/*
 * Sixty-second countdown that ticks each second on the get-code button, showing whole seconds
 * left, then re-enables the button with its original label.
 */
package app.listeners

import android.os.CountDownTimer
import com.welronix.dmg.R
import com.welronix.dmg.ui.person.ModifyPasswordActivity

internal class CodeCountDownTimer(
    private val activity: ModifyPasswordActivity
) : CountDownTimer(60000L, 1000L) {
    override fun onFinish() {
        activity.binding.btnGetCode.isEnabled = true
        activity.binding.btnGetCode.text = activity.getString(R.string.get_code)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59999 ms shows "59s".
        activity.binding.btnGetCode.text = "${millisUntilFinished / 1000}s"
    }
}
