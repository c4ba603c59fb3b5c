/*
 * Checked-change listener that routes a switch flip into ConfigActivity.applySwitchSetting. It
 * passes along the switch and the setter and getter lambdas it was built with, so the activity
 * decides how the config field changes.
 */
package ui.config.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.welronix.dmg.data.DmgConfig
import com.welronix.dmg.ui.config.ConfigActivity

internal class SwitchToggleListener(
    private val activity: ConfigActivity,
    private val switchView: SwitchCompat,
    private val setter: (DmgConfig, Boolean) -> Unit,
    private val getter: (DmgConfig) -> Boolean,
    private val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Both mode values make the same call.
        when (mode) {
            0 -> {
                activity.applySwitchSetting(switchView, isChecked, setter, getter)
            }
            else -> {
                activity.applySwitchSetting(switchView, isChecked, setter, getter)
            }
        }
    }
}
