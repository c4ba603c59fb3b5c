/*
 * Gives Glide's bitmap pool, which keeps bitmaps for reuse, a shorter name.
 */
package bitmap

typealias BitmapPool = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
