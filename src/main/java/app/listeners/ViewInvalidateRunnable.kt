/* Posted by a row holder whose view was not laid out yet: recomputes the view's outline (kind 0). */
package app.listeners

import android.view.View

internal class ViewInvalidateRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() = view.invalidateOutline()
}
