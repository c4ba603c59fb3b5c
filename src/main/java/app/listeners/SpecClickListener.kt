/*
 * Passes a view click on to the spec's onClick; variants 0 and 1 skip a null handler, and other
 * variants call it with a non-null assertion.
 */
package app.listeners

import android.view.View

internal class SpecClickListener(
    private val spec: PersonShowRowSpec,
    private val variant: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            0, 1 -> spec.onClick?.invoke()
            else -> spec.onClick!!.invoke()
        }
    }
}
