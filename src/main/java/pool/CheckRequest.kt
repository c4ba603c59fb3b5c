package pool

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

/** Glide's array pool under the name this code uses (Java can't see the BytePool alias). */
interface CheckRequest : ArrayPool
