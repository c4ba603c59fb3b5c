package util

import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.nio.ByteBuffer

/** Writes GIF bytes to files. */
object GifWriter {
    @JvmStatic
    fun writeToFile(buffer: ByteBuffer, file: File) = ByteBufferUtil.toFile(buffer, file)

    /** The buffer with its position back at 0. */
    @JvmStatic
    fun rewind(buffer: ByteBuffer): ByteBuffer = ByteBufferUtil.rewind(buffer)
}
