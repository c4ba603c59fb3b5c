package ui

import android.view.View
import app.dialog.ShowKeyboardRunnable

/** View helpers for the loading dialog. */
object ViewUtils {
    /** Gives the view that kept focus under a closed loading dialog its focus and keyboard back. */
    @JvmStatic
    fun releaseFocus(view: View) {
        view.post(ShowKeyboardRunnable(view, 0))
    }
}
