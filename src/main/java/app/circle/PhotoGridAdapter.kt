/*
 * Builds one fixed-size ImageView with rounded corners per URL and loads the URL into it with
 * Glide. Tapping a cell opens a preview of the whole list at that position. Cell sizes come from
 * the caller, and PhotoGridHelper computes them from the photo count.
 */
package app.circle

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.RoundRectOutlineProvider
import app.preview.ImagePreviewHelper
import com.bumptech.glide.Glide

class PhotoGridAdapter(
    private val photoUrls: ArrayList<String>,
    private val itemWidth: Int,
    private val itemHeight: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = photoUrls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val radiusDp = 9f
        // The 9dp radius is converted to pixels; at density 3 the corner radius is 27px.
        val radiusPx = radiusDp * parent.resources.displayMetrics.density

        val imageView = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // clipToOutline makes the image content itself follow the rounded outline.
            clipToOutline = true
            outlineProvider = RoundRectOutlineProvider(radiusPx, 6)
        }
        return PhotoViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns PhotoViewHolder.
        val photoHolder = holder as PhotoViewHolder
        val url = photoUrls[position]
        Glide.with(photoHolder.itemView)
            .load(url)
            .centerCrop()
            .into(photoHolder.imageView)

        // position is captured at bind time. If the context is not a FragmentActivity, the return
        // leaves the listener before any preview is shown.
        photoHolder.itemView.setOnClickListener {
            ImagePreviewHelper.showImagePreview(
                photoHolder.itemView.context as? androidx.fragment.app.FragmentActivity ?: return@setOnClickListener,
                photoUrls,
                position
            )
        }
    }
}
