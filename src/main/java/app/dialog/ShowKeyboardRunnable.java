/*
 * Focuses a view and asks the input method to show the soft keyboard. It does this either at once
 * or, in mode 1, by posting itself again so the keyboard request runs on a later pass of the
 * view's message queue.
 */
package app.dialog;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class ShowKeyboardRunnable implements Runnable {
    /**
     * Mode 0 shows the keyboard at once after a type-checked service lookup. Mode 1 focuses the
     * view and then posts mode 2. Any other value only shows the keyboard and does not request
     * focus.
     */
    public final int mode;
    public final View $target;

    public ShowKeyboardRunnable(View view, int mode) {
        this.mode = mode;
        this.$target = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    this.$target.requestFocus();
                    Object systemService = this.$target.getContext().getSystemService("input_method");
                    InputMethodManager inputMethodManager = null;
                    if (systemService instanceof InputMethodManager) {
                        inputMethodManager = (InputMethodManager) systemService;
                    }
                    if (inputMethodManager != null) {
                        // Flag 1 is SHOW_IMPLICIT. If the service is missing or of another type,
                        // nothing is shown.
                        inputMethodManager.showSoftInput(this.$target, 1);
                    }
                    return;
                }
            case 1:
                {
                    // Focus now, show the keyboard on the next frame.
                    this.$target.requestFocus();
                    this.$target.post(new ShowKeyboardRunnable(this.$target, 2));
                    return;
                }
            default:
                {
                    ContextCompat.getSystemService(this.$target.getContext(), InputMethodManager.class).showSoftInput(this.$target, 1);
                    return;
                }
        }
    }
}
