package transcode

import decode.EncodeOptions
import engine.ImageReference

/** Glide's ResourceTranscoder in this code's types: turns one resource into another, or null when it can't. */
interface ResourceTranscoder {
    fun transcode(resource: ImageReference<*>, options: EncodeOptions): ImageReference<*>?
}
