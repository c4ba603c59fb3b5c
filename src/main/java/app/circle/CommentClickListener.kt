/* A tap on a dynamic's first-comment block (kind 0) or its "more" link (kind 1); both open the comments sheet. */
package app.circle

import android.view.View

class CommentClickListener(private val action: () -> Unit, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = action()
}
