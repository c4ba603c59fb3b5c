/*
 * Removes a view from its parent, doing nothing when it has no ViewGroup parent.
 */
package views

import android.view.View
import android.view.ViewGroup

/** Detaches views from their parents. */
object ViewUtils {
    @JvmStatic
    fun detachFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Only delegates to detachFromParent, so both names behave identically.
     */
    @JvmStatic
    fun removeFromParent(view: View) = detachFromParent(view)
}
