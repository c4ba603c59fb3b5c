package app.options

import java.io.File

typealias LoadOptions = com.bumptech.glide.load.Options

/** Writes a decoded resource to a cache file, and names how it is cached. */
interface ResourceProvider {
    fun getTypeCode(options: LoadOptions): Int
    fun encodeBitmap(data: Any, file: File, options: LoadOptions): Boolean
}
