// Clear-text end icon of a text field under its shrunk names: i the attached field, p() refreshes the icon.
package com.google.android.material.textfield;

import android.widget.EditText;

public class c_2 extends ClearTextEndIconDelegate {
    public EditText i;

    c_2(EndCompoundLayout endLayout) {
        super(endLayout);
    }

    @Override
    public void onEditTextAttached(EditText editText) {
        super.onEditTextAttached(editText);
        i = editText;
    }

    public void p() {
        refreshIconState();
    }
}
