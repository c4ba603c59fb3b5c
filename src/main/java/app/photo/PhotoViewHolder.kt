/*
 * Looks up the photo and delete views once per holder; a missing id fails when the holder is
 * built.
 */
package app.photo

class PhotoViewHolder(view: android.view.View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    val photoView: android.widget.ImageView = view.findViewById(com.welronix.dmg.R.id.ivPhoto)
    val deleteView: android.widget.ImageView = view.findViewById(com.welronix.dmg.R.id.ivDelete)
}
