/*
 * Backs a photo grid that holds up to nine selected media items. While there is room, a trailing
 * add tile is shown after the photos. The add tile is not stored in `items`; it exists only
 * through the count and view-type logic. Both tile kinds share one holder and layout, so each bind
 * must fully reset styling and listeners that a recycled holder may carry from the other kind.
 */
package app.photo

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welronix.dmg.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

class PhotoGridAdapter(
    val onAddClick: () -> Unit,
    val onItemClick: (position: Int) -> Unit,
    val onItemLongClick: (holder: RecyclerView.ViewHolder) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only real media; add-tile positions never index into this list.
     */
    val items = ArrayList<LocalMedia>()
    /**
     * At nine items the add tile disappears.
     */
    private val maxCount = 9

    /**
     * Replaces the whole list and redraws every tile.
     */
    fun setData(data: List<LocalMedia>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Out-of-range positions are ignored. A full grid gets its add tile back at the end. After the
     * removal, tiles from that position onward are rebound so their images and listeners match
     * the shifted items.
     */
    fun removeAt(position: Int) {
        if (position >= 0 && position < items.size) {
            items.removeAt(position)
            notifyItemRemoved(position)
            if (items.size == maxCount - 1) notifyItemInserted(items.size)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun getItemCount(): Int {
        val count = items.size
        // Three items give four rows (three photos plus the add tile); nine items give nine.
        return if (count < maxCount) count + 1 else count
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the add tile, only at index `items.size` while under the limit. With three
        // items, position 3 is type 1 and positions 0 to 2 are type 2.
        return if (position == items.size && items.size < maxCount) 1 else 2
    }

    /**
     * Both view types inflate the same layout; `onBindViewHolder` decides how the tile looks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_luck_photo_grid, parent, false)
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as PhotoViewHolder
        val deleteView = vh.deleteView
        val imageView = vh.photoView
        // The add tile hides the delete icon and clears any photo load and long-press listener
        // left from an earlier photo bind.
        if (getItemViewType(position) == 1) {
            Glide.with(vh.itemView).clear(imageView)
            deleteView.visibility = View.GONE
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageView.setBackgroundColor(0xFFF3F3F3.toInt())
            imageView.setImageResource(R.drawable.ic_luck_photo_add)
            vh.itemView.setOnClickListener { onAddClick() }
            vh.itemView.setOnLongClickListener(null)
            return
        }
        // Undoes the add-tile styling, because this holder may have been an add tile before.
        deleteView.visibility = View.VISIBLE
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        val media = items[position]
        val path = media.availablePath
        // A content-scheme path is loaded as a Uri only when the media is neither cut nor
        // compressed; otherwise the string path goes to Glide.
        val model: Any = if (PictureMimeType.isContent(path)
            && !media.isCut() && !media.isCompressed()
        ) {
            Uri.parse(path)
        } else path
        // Ties the request to the item view, so the load is managed together with that view.
        Glide.with(vh.itemView)
            .load(model)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
        // Fresh listeners are set on each bind; they read the position only when clicked.
        deleteView.setOnClickListener(ItemClickListener2(vh, this, 0))
        vh.itemView.setOnClickListener(ItemClickListener2(vh, this, 1))
        // Returns true so the long press is consumed and no click follows.
        vh.itemView.setOnLongClickListener {
            if (vh.bindingAdapterPosition != RecyclerView.NO_POSITION) onItemLongClick(vh)
            true
        }
    }

}
