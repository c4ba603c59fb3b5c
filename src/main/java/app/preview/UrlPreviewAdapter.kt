/*
 * Shows one full-size image per URL in a RecyclerView, building each item's ImageView in code
 * instead of inflating a layout. Every image gets the same click listener wrapping onImageClick,
 * so tapping any page runs one shared action.
 */
package app.preview

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FunctionClickListener
import app.login.LoginDeferredAction
import com.bumptech.glide.Glide

internal class UrlPreviewAdapter(
    private val imageUrls: List<String>,
    private val onImageClick: LoginDeferredAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val iv = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // FIT_CENTER keeps the whole image visible, without cropping, inside the full-size
            // view.
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return ImageViewHolder(iv)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates ImageViewHolder.
        val viewHolder = holder as ImageViewHolder
        val url = imageUrls[position]
        Glide.with(viewHolder.imageView)
            .load(url)
            .into(viewHolder.imageView)
        // 点击图片交给 onImageClick 处理
        viewHolder.imageView.setOnClickListener(FunctionClickListener(onImageClick, 1))
    }

    override fun getItemCount() = imageUrls.size
}
