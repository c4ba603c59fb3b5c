package imaging

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import engine.ImageReference
import pool.BitmapCallback

/** Glide's BitmapResource: a bitmap that goes back to its pool when recycled. */
class BitmapWrapper(bitmap: Bitmap, pool: BitmapCallback) : BitmapResource(bitmap, pool), ImageReference<Bitmap> {
    companion object {
        /** Like BitmapResource.obtain: null for a null bitmap. */
        @JvmStatic
        fun wrap(bitmap: Bitmap?, pool: BitmapCallback): BitmapWrapper? = bitmap?.let { BitmapWrapper(it, pool) }
    }
}
