/* One dynamic row: the adapter it belongs to and the row's looked-up views. */
package app.circle

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicViewHolder(val adapter: DynamicAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val views = DynamicViewHolderViews(view)
}
