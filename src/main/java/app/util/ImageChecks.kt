package app.util

typealias Checks = com.bumptech.glide.util.Preconditions
typealias ImageUtil = com.bumptech.glide.util.Util
/** A stream that keeps the IOException its source threw, so a decode can rethrow it. */
typealias ExceptionCatchingStream = com.bumptech.glide.util.ExceptionPassthroughInputStream
