/*
 * Waits for a holder's first layout and then rebinds its position, so the adapter can style and
 * load the card with real sizes (kind 2: a tree-hole wave cell holding item).
 */
package layout

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BindOnLayoutChangeListener(
    val kind: Int,
    val holder: RecyclerView.ViewHolder,
    val item: Any?,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        v.removeOnLayoutChangeListener(this)
        v.post {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) holder.bindingAdapter?.notifyItemChanged(position, item)
        }
    }
}
