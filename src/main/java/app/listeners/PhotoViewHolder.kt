/*
 * Holds the image and delete button of one photo grid cell, found once at creation so each bind
 * can reuse them.
 */
package app.listeners

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welronix.dmg.R

internal class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val photo: ImageView = view.findViewById(R.id.ivPhoto)
    val deleteButton: ImageView = view.findViewById(R.id.ivDelete)
}
