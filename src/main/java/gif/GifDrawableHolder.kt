/*
 * Lets code refer to Glide's animated GIF drawable under this name.
 */
package gif

typealias GifDrawableHolder = com.bumptech.glide.load.resource.gif.GifDrawable
