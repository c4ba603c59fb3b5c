/*
 * Resets a switch row through ConfigActivity.resetSwitchRow for the captured view; every kind
 * value makes the same call.
 */
package ui.config.listeners

import android.view.View
import com.welronix.dmg.ui.config.ConfigActivity

internal class ConfigRefreshAction(
    private val activity: ConfigActivity,
    private val view: View,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> ConfigActivity.resetSwitchRow(activity, view)
            else -> ConfigActivity.resetSwitchRow(activity, view)
        }
    }
}
