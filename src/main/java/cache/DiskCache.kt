package cache

import encode.CacheKey
import java.io.File

/** A disk cache of encoded image data by key. */
interface DiskCache {
    /** The cached file for key, or null on a miss. */
    fun get(key: CacheKey?): File?

    /** Stores the entry the writer produces under key. */
    fun put(key: CacheKey?, writer: com.netease.yunxin.artemis.ArtemisTask.ArtemisWorker?)

    fun isEmpty(): Boolean

    fun clear()
}
