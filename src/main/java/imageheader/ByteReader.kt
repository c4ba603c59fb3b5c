package imageheader

import java.io.IOException

/** Reads an image header byte by byte. */
interface ByteReader {
    fun getUInt16(): Int
    fun getUInt8(): Short
    fun read(buffer: ByteArray, count: Int): Int
    fun skip(n: Long): Long
}

/** Thrown when a header read runs past the end of the stream. */
class EndOfStreamException : IOException("Unexpectedly reached end of a file")
