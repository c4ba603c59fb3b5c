package pool

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/** Glide's bitmap pool under the name this code uses. */
interface BitmapCallback : BitmapPool
