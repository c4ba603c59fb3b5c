/*
 * Exposes the stream's backing array; only its first size() bytes hold written data.
 */
package util.stream

import java.io.ByteArrayOutputStream

class ExposedByteStream(size: Int) : ByteArrayOutputStream(size) {
    /** 获取底层字节数组的引用（避免拷贝） */
    fun getBuffer(): ByteArray = buf
}
