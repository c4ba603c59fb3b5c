/*
 * Applies a switch's new state to the shared DmgConfig through the setter and saves it, unless a
 * switch-off is refused by the getter check. The row is held in a Ref so it can be set after
 * construction, and it must be set before any refused switch-off.
 */
package ui.config.listeners

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgConfig
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.ui.config.ConfigActivity
import kotlin.jvm.internal.Ref

internal class SexToggleCallback(
    private val getter: (DmgConfig) -> Boolean,
    private val row: Ref.ObjectRef<out View>,
    private val activity: ConfigActivity,
    private val setter: (DmgConfig, Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Only switching off is checked; switching on always writes and saves.
        if (!enabled) {
            val configManager = DmgConfigManager
            val cfg = configManager.config
            val cur = getter(cfg)
            if (!cur) {
                // Turning this off is refused while the paired option is off: flip the switch back on.
                val rowView = row.element
                    ?: throw UninitializedPropertyAccessException("lateinit property row has not been initialized")
                val sw = (rowView as? ViewGroup)?.getChildAt(1) as? SwitchCompat
                if (sw != null) {
                    // Detaching the listener first keeps setChecked(true) from firing a fresh
                    // change before the listener is reattached.
                    sw.setOnCheckedChangeListener(null)
                    sw.setChecked(true)
                    sw.setOnCheckedChangeListener(SwitchToggleListener(activity, sw, setter, getter, 1))
                }
                Toast.makeText(activity, R.string.config_sex_required, 0).show()
                return
            }
        }
        val manager = DmgConfigManager
        val cfg2 = manager.config
        setter(cfg2, enabled)
        manager.save()
    }
}
