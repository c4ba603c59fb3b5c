package app.util

import android.content.Context
import android.util.Log
import android.view.View
import app.dialog.ShowKeyboardRunnable

/**
 * View helpers under the names the app's jobs call. The release names all hand focus and the soft
 * keyboard back to the view that a closed loading dialog kept (LoadingDialog.lastFocusView).
 */
object ViewUtils {
    @JvmStatic
    fun restoreAfterLoading(view: View) {
        view.post(ShowKeyboardRunnable(view, 0))
    }

    @JvmStatic fun removeView(view: View) = restoreAfterLoading(view)
    @JvmStatic fun releaseView(view: View) = restoreAfterLoading(view)
    @JvmStatic fun detachView(view: View) = restoreAfterLoading(view)
    @JvmStatic fun removeFromParent(view: View) = restoreAfterLoading(view)
    @JvmStatic fun reset(view: View) = restoreAfterLoading(view)

    /** Focuses the view and shows the keyboard now (callers post it themselves). */
    @JvmStatic
    fun showKeyboard(view: View) = ShowKeyboardRunnable(view, 0).run()

    @JvmStatic
    fun showInfo(message: String, value: Any?, tag: String) {
        Log.i(tag, message + value)
    }

    @JvmStatic fun logValue(message: String, value: Any?, tag: String) = showInfo(message, value, tag)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()
}
