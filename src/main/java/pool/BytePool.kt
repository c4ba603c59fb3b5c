package pool

/** Glide's array pool. */
typealias BytePool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
