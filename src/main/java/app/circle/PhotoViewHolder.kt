/* One cell of a dynamic's photo grid: the cell is the ImageView itself. */
package app.circle

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class PhotoViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
