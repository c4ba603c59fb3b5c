/*
 * Handles a PIN typed on the youth mode screen: kind 0 checks it to switch youth mode off, and any
 * other kind takes it as the first entry and asks for confirmation. The PIN and the on flag live
 * in the private dmg_prefs file.
 */
package ui.config.listeners

import android.util.Log
import android.widget.Toast
import app.dialog.YouthMode
import app.ui.handlers.ActivityActionCallback
import com.welronix.dmg.R
import com.welronix.dmg.ui.config.YouthModeActivity

internal class YouthPinAction(
    private val activity: YouthModeActivity,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(pin: String) {
        when (kind) {
            0 -> {
                val prefs = activity.applicationContext.getSharedPreferences("dmg_prefs", 0)
                val stored = prefs.getString("DMGYouthModePin", null)
                // A missing or empty stored PIN rejects every input, so youth mode cannot be
                // switched off here without one.
                if (stored == null || stored.length == 0 || stored != pin) {
                    Log.i("DmgYouth", "disable rejected")
                    Toast.makeText(activity, R.string.youth_mode_pin_wrong, 0).show()
                    return
                }
                val youthPrefs = activity.applicationContext.getSharedPreferences("dmg_prefs", 0)
                // commit saves both changes synchronously before the toast and refreshState.
                youthPrefs.edit().putBoolean("DMGYouthModeOn", false).remove("DMGYouthModePin").commit()
                YouthMode.resumeTimeMs = 0L
                Log.i("DmgYouth", "disable ok")
                Toast.makeText(activity, R.string.youth_mode_disabled_toast, 0).show()
                activity.refreshState()
            }
            else -> {
                // First PIN entered: ask for it again to confirm.
                val title = activity.getString(R.string.youth_mode_pin_confirm_title)
                activity.showPinDialog(title, ActivityActionCallback(2, pin, activity))
            }
        }
    }
}
