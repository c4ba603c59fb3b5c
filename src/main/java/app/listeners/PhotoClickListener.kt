/*
 * Click handler for photo grid cells that reads the holder's position at click time, because
 * deletions shift positions. Positions below urlList.size are remote URLs, and later positions map
 * into mediaList by subtracting urlList.size. Kind 0 deletes a URL, kind 1 deletes local media,
 * and other kinds report a local media click.
 */
package app.listeners

import android.view.View

internal class PhotoClickListener(
    private val kind: Int,
    private val holder: PhotoViewHolder,
    private val adapter: PhotoGridAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val pos = holder.bindingAdapterPosition
                val uList = adapter.urlList
                // bindingAdapterPosition is -1 when the holder is not bound, which fails this
                // range check.
                if (pos >= 0 && pos < uList.size) {
                    uList.removeAt(pos)
                    adapter.notifyDataSetChanged()
                    adapter.onDeleteUrl.invoke(pos)
                }
            }
            1 -> {
                val pos = holder.bindingAdapterPosition
                val uList = adapter.urlList
                // For example, with 3 URLs, adapter position 4 gives local index 1.
                val localIndex = pos - uList.size
                val media = adapter.mediaList
                if (localIndex >= 0 && localIndex < media.size) {
                    adapter.mediaList.removeAt(localIndex)
                    // The list is changed and the grid refreshed before the callback, which
                    // receives the mediaList index, not the adapter position.
                    adapter.notifyDataSetChanged()
                    adapter.onDeleteMedia.invoke(localIndex)
                }
            }
            else -> {
                val pos = holder.bindingAdapterPosition
                val uList = adapter.urlList
                val localIndex = pos - uList.size
                val media = adapter.mediaList
                if (localIndex >= 0 && localIndex < media.size) {
                    adapter.onMediaClick.invoke(localIndex)
                }
            }
        }
    }
}
