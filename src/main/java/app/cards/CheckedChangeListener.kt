package app.cards

import android.widget.CompoundButton

/** Passes each checked-state change of a switch row to onChanged. */
class CheckedChangeListener(private val onChanged: (Boolean) -> Any?) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onChanged(isChecked)
    }
}
