/*
 * Adapter for a photo grid of at most nine photos. Remote URLs come first, then locally picked
 * media, and an add cell follows while the total is below nine. PhotoClickListener mutates both
 * public lists directly, then notifies the adapter and calls the owner's callbacks. Item type is
 * derived from position and both list sizes on every bind, so the lists must not change without a
 * notify.
 */
package app.listeners

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welronix.dmg.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.bumptech.glide.request.RequestOptions
import app.dialog.ImageLoader

internal class PhotoGridAdapter(
    val owner: PersonEditAction,
    val onDeleteUrl: PersonEditAlbumCallback,
    val onMediaClick: PersonEditAlbumCallback,
    val onDeleteMedia: PersonEditAlbumCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Remote image URLs, shown at positions 0 through urlList.size - 1.
     */
    val urlList = ArrayList<String>()
    /**
     * Locally picked media, shown after the URLs. Position minus urlList.size indexes into this
     * list.
     */
    val mediaList = ArrayList<LocalMedia>()

    override fun getItemCount(): Int {
        val u = urlList.size
        val t = u + mediaList.size
        // For example, 4 URLs and 3 media give 8 items: 7 photos plus the add cell. Nine photos
        // give exactly 9 items and no add cell.
        return if (t < 9) t + 1 else t
    }

    // 1=添加按钮, 2=远程图片, 3=本地图片
    override fun getItemViewType(position: Int): Int {
        val uSize = urlList.size
        val totalMedia = uSize + mediaList.size
        // The add cell is the one slot past the last photo, and it exists only below nine photos.
        val isAddTail = position == totalMedia && totalMedia < 9
        val inUrl = position < urlList.size
        return if (isAddTail) 1 else if (inUrl) 2 else 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Every view type uses the same layout and holder, so this cast holds for all items.
        val vh = holder as PhotoViewHolder
        val photo = vh.photo
        val deleteButton = vh.deleteButton
        val itemType = getItemViewType(position)

        if (itemType == 1) {
            // 添加按钮状态
            deleteButton.visibility = View.GONE
            // Recycled holders keep earlier listeners and visibility, so each branch resets the
            // delete button, click and long-click it does not use; a photo load still running from
            // a photo bind is cleared, or it would replace the add icon when it finishes.
            Glide.with(vh.itemView).clear(photo)
            photo.scaleType = ImageView.ScaleType.CENTER_INSIDE
            photo.setBackgroundColor(-789517)
            ImageLoader.loadAsset(vh.itemView.context, "pic_add2.png", photo)
            vh.itemView.setOnClickListener(com.netease.yunxin.kit.chatkit.ui.view.ai.a_2(12, this))
            vh.itemView.setOnLongClickListener(null)
        } else if (itemType == 2) {
            // 远程图片
            val options = RequestOptions()
            deleteButton.visibility = View.VISIBLE
            photo.scaleType = ImageView.ScaleType.CENTER_CROP
            photo.setBackgroundColor(0)
            Glide.with(vh.itemView)
                .load(urlList[position])
                .dontAnimate()
                .apply(options)
                .into(photo)
            deleteButton.setOnClickListener(PhotoClickListener(0, vh, this))
            // Remote cells respond only to delete, through kind 0, and have no cell click.
            vh.itemView.setOnClickListener(null)
            vh.itemView.setOnLongClickListener(null)
        } else {
            // 本地选择图片
            val options = RequestOptions()
            val mediaIndex = position - urlList.size
            deleteButton.visibility = View.VISIBLE
            photo.scaleType = ImageView.ScaleType.CENTER_CROP
            photo.setBackgroundColor(0)
            val media = mediaList[mediaIndex]
            val path = media.availablePath
            // A content path is loaded as a Uri only when the media was neither cut nor
            // compressed. Otherwise the path string is given to Glide as is.
            val isContent = PictureMimeType.isContent(path)
            val model: Any
            if (isContent && !media.isCut && !media.isCompressed) {
                model = Uri.parse(path)
            } else {
                model = path
            }
            Glide.with(vh.itemView)
                .load(model)
                .dontAnimate()
                .apply(options)
                .into(photo)
            deleteButton.setOnClickListener(PhotoClickListener(1, vh, this))
            // Local cells get delete through kind 1 and a cell click through kind 2, which reports
            // the media index.
            vh.itemView.setOnClickListener(PhotoClickListener(2, vh, this))
            vh.itemView.setOnLongClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot lets RecyclerView add the view itself while the parent's
        // layout params still apply.
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_luck_photo_grid, parent, false)
        return PhotoViewHolder(root)
    }
}
