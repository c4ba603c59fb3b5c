// Password-toggle end icon of a text field under its shrunk names: f the attached field, p() refreshes the icon.
package com.google.android.material.textfield;

import android.widget.EditText;

public class w_2 extends PasswordToggleEndIconDelegate {
    public EditText f;

    w_2(EndCompoundLayout endLayout, int iconResId) {
        super(endLayout, iconResId);
    }

    @Override
    public void onEditTextAttached(EditText editText) {
        super.onEditTextAttached(editText);
        f = editText;
    }

    public void p() {
        refreshIconState();
    }
}
