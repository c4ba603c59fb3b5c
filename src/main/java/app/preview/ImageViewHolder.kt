/* Holder of one full-size preview image. */
package app.preview

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
