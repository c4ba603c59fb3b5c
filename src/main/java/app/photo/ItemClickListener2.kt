/*
 * Click handler shared by the delete icon and the tile itself. It reads `bindingAdapterPosition`
 * at click time rather than at bind time, so it follows earlier removals. Clicks arriving while
 * the position is NO_POSITION are ignored. Type 0 removes the item; any other value previews it.
 */
package app.photo

class ItemClickListener2(
    private val viewHolder: PhotoViewHolder,
    private val adapter: PhotoGridAdapter,
    private val type: Int // 0 for delete, otherwise preview
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (type) {
            0 -> { // Delete
                val position = viewHolder.bindingAdapterPosition
                if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    adapter.removeAt(position)
                }
            }
            else -> { // Preview
                val position = viewHolder.bindingAdapterPosition
                if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    adapter.onItemClick(position)
                }
            }
        }
    }

}
