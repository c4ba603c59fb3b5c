package app.bitmap

import android.graphics.Bitmap
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.Resource

typealias BitmapEncoder = com.bumptech.glide.load.resource.bitmap.BitmapEncoder
typealias BitmapResource = com.bumptech.glide.load.resource.bitmap.BitmapResource

/** A decoded drawable held as an image-load resource; kind 2 is an animated image, stopped on recycle. */
class ImageReference(val kind: Int, private val drawable: Drawable) : Resource<Drawable> {
    override fun getResourceClass(): Class<Drawable> = Drawable::class.java
    override fun get(): Drawable = drawable
    /** Two ARGB_8888 frames of the intrinsic size. */
    override fun getSize(): Int = drawable.intrinsicWidth * drawable.intrinsicHeight * 4 * 2
    override fun recycle() {
        if (drawable is AnimatedImageDrawable) {
            drawable.stop()
            drawable.clearAnimationCallbacks()
        }
    }
}

/** Told by a bitmap decode: once the bounds are read, and once the bitmap is decoded. */
interface ViewProvider {
    fun onAdPrepared()
    fun onBitmapReady(bitmap: Bitmap?, target: BitmapPool)
}
