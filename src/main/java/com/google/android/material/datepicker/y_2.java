// Date picker dialog's header toggle under its shrunk names: A the confirm button, y the calendar/text toggle,
// n the input mode (0 calendar, 1 text), f() the selection, j() the toggle's description, i() shows the picker of the mode.
package com.google.android.material.datepicker;

import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;

public class y_2 extends DialogFragment {
    public Button A;
    public CheckableImageButton y;
    public int n;
    public DateSelector<?> e;
    public CalendarConstraints g;

    public interface Selection {
        boolean C();
    }

    public Selection f() {
        return e::isSelectionComplete;
    }

    public void j(CheckableImageButton toggle) {
        y.setContentDescription(toggle.getContext().getString(n == 1
                ? R.string.mtrl_picker_toggle_to_calendar_input_mode : R.string.mtrl_picker_toggle_to_text_input_mode));
    }

    public void i() {
        PickerFragment<?> picker = y.isChecked()
                ? MaterialTextInputPicker.newInstance(e, getTheme(), g) : MaterialCalendar.newInstance(e, getTheme(), g);
        getChildFragmentManager().beginTransaction().replace(R.id.mtrl_calendar_frame, picker).commitNow();
    }
}
