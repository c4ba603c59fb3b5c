// Dropdown-menu end icon of a text field under its shrunk names: h the attached field, d the icon, t() shows or hides the dropdown.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;

public class j_2 extends DropdownMenuEndIconDelegate {
    public AutoCompleteTextView h;
    public final CheckableImageButton d;

    j_2(EndCompoundLayout endLayout) {
        super(endLayout);
        d = endIconView;
    }

    @Override
    public void onEditTextAttached(EditText editText) {
        super.onEditTextAttached(editText);
        h = (AutoCompleteTextView) editText;
    }

    public void t() {
        getOnIconClickListener().onClick(d);
    }
}
