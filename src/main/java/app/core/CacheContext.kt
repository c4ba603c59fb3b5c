package app.core

import android.content.Context

/** The context a cache directory is resolved from; kind tells the cache users apart. */
class CacheContext(@JvmField val context: Context, @JvmField val kind: Int)
