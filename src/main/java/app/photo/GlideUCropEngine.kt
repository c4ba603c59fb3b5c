/*
 * Gives uCrop a Glide-based image loader. String URLs load straight into a view, limited to
 * 180×180. URIs are decoded to a bitmap of the requested size and handed to CropBitmapTarget
 * together with the optional callback.
 */
package app.photo

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.yalantis.ucrop.UCropImageEngine

class GlideUCropEngine : UCropImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .override(180, 180)
            .into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: Uri,
        width: Int,
        height: Int,
        callback: UCropImageEngine.OnCallbackListener<Bitmap>?
    ) {
        Glide.with(context).asBitmap().load(url)
            .override(width, height)
            .into(CropBitmapTarget(callback))
    }
}
