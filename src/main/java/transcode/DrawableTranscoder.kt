/*
 * Adapts Glide's GIF-drawable-to-bytes transcoder to the ResourceTranscoder interface used by this
 * code.
 */
package transcode

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import decode.EncodeOptions
import engine.ImageReference

/** Glide's GifDrawableBytesTranscoder: the GIF bytes behind a GifDrawable resource. */
class DrawableTranscoder : GifDrawableBytesTranscoder(), ResourceTranscoder {
    /**
     * The cast isn't checked, so callers must pass a resource holding a GifDrawable. Glide's
     * result goes to ImageReference.of, with options.options passed as Glide's options.
     */
    @Suppress("UNCHECKED_CAST")
    override fun transcode(resource: ImageReference<*>, options: EncodeOptions): ImageReference<ByteArray>? =
        ImageReference.of(transcode(resource as Resource<GifDrawable>, options.options))
}
