package util

import android.util.Log
import android.view.View
import app.dialog.ShowKeyboardRunnable

/** Small view and logging helpers. */
object ViewUtils {
    /** Hands focus and the keyboard back to a view that a closed loading dialog kept. */
    @JvmStatic
    fun release(view: View) {
        view.post(ShowKeyboardRunnable(view, 0))
    }

    @JvmStatic
    fun log(message: String, value: Any?, tag: String) {
        Log.d(tag, message + value)
    }

    @JvmStatic
    fun combineHash(value: Int, hash: Int, factor: Int): Int = (hash + value) * factor
}
