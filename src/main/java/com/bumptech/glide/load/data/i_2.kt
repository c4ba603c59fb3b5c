package com.bumptech.glide.load.data

import android.os.ParcelFileDescriptor
import imaging.RewindableStream
import pool.CheckRequest
import java.io.InputStream

/**
 * Glide's data rewinders under one shrunk name: over a stream (like InputStreamRewinder, a buffered
 * stream in [b] marked at its start so reset() rewinds it) or over a file descriptor ([e] seeks it back
 * to 0 and returns it, like ParcelFileDescriptorRewinder).
 */
class i_2 private constructor(@JvmField val b: RewindableStream?, private val descriptor: ParcelFileDescriptorRewinder?) {
    constructor(stream: InputStream, pool: CheckRequest) : this(RewindableStream(stream, pool).apply { mark(5 * 1024 * 1024) }, null)
    constructor(descriptor: ParcelFileDescriptor) : this(null, ParcelFileDescriptorRewinder(descriptor))

    fun e(): ParcelFileDescriptor = descriptor!!.rewindAndGet()
}
