package encode

import java.io.File

typealias CacheKey = com.bumptech.glide.load.Key
typealias EncodeOptions = com.bumptech.glide.load.Options

/** Writes a decoded resource to a cache file; getEncodeStrategy says which form is cached. */
interface ResourceEncoder {
    fun encode(data: Any, file: File, options: EncodeOptions?): Boolean

    fun getEncodeStrategy(options: EncodeOptions?): Int
}
