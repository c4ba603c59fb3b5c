/*
 * Adapts Glide's bitmap-to-bytes transcoder to this code's ResourceTranscoder interface. When no
 * format or quality is given, it compresses as JPEG at quality 100.
 */
package transcode

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder
import decode.EncodeOptions
import engine.ImageReference

/** Glide's BitmapBytesTranscoder: compresses a bitmap resource to bytes and recycles it. */
class BitmapTranscoder @JvmOverloads constructor(format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG, quality: Int = 100) :
    BitmapBytesTranscoder(format, quality), ResourceTranscoder {
    /**
     * The cast isn't checked, so callers must pass a resource that holds a Bitmap. Glide's result
     * is passed to ImageReference.of, with options.options as Glide's options.
     */
    @Suppress("UNCHECKED_CAST")
    override fun transcode(resource: ImageReference<*>, options: EncodeOptions): ImageReference<ByteArray>? =
        ImageReference.of(transcode(resource as Resource<Bitmap>, options.options))
}
