/*
 * Forwards a row switch's checked change to ConfigActivity.confirmOneDraveno, handing over the
 * row view instead of the button that fired.
 */
package ui.config.listeners

import android.view.View
import android.widget.CompoundButton
import com.welronix.dmg.ui.config.ConfigActivity

internal class RowToggleListener(
    private val activity: ConfigActivity,
    private val row: View
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        activity.confirmOneDraveno(row, isChecked)
    }
}
