package app.base

import android.view.View

/** Runs action on each click; kind tells the call sites apart and does not change the behaviour. */
class ClickAdapter(private val action: () -> Unit, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = action()
}
