/*
 * Invokes its callback on every click; type 0 and any other type behave identically.
 */
package app.listeners

import android.view.View

class FunctionClickListener(
    private val callback: () -> Unit,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> callback()
            else -> callback()
        }
    }
}
