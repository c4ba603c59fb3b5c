package format

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import pool.CheckRequest
import java.io.InputStream
import java.nio.ByteBuffer

/** Image type sniffing over Glide's parsers: the first type a parser knows, else UNKNOWN. */
object FileUtils {
    @JvmStatic
    fun getTypeFromStream(parsers: List<ImageHeaderParser>, stream: InputStream, pool: CheckRequest): ImageHeaderParser.ImageType =
        ImageHeaderParserUtils.getType(parsers, stream, pool)

    @JvmStatic
    fun getTypeFromBuffer(buffer: ByteBuffer, parsers: List<ImageHeaderParser>): ImageHeaderParser.ImageType =
        ImageHeaderParserUtils.getType(parsers, buffer)
}
