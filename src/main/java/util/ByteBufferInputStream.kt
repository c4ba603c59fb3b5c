package util

import com.bumptech.glide.util.ByteBufferUtil
import java.io.FilterInputStream
import java.nio.ByteBuffer

/** Reads a ByteBuffer from its position as a stream, through Glide's ByteBufferUtil.toStream. */
class ByteBufferInputStream(buffer: ByteBuffer) : FilterInputStream(ByteBufferUtil.toStream(buffer))
