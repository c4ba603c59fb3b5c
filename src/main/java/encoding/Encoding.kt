package encoding

import java.io.File
import java.security.MessageDigest

typealias EncodeOptions = com.bumptech.glide.load.Options

/** Adds an option value to a cache key. */
interface CacheKeyUpdater {
    fun updateCacheKey(key: ByteArray, value: Any?, messageDigest: MessageDigest)
}

/** Writes data to a file; true when it was written. */
interface DataEncoder {
    fun encode(inputStream: Any?, file: File, options: EncodeOptions?): Boolean
}
