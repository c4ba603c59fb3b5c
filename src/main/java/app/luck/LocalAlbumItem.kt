/*
 * Holds the bytes of a picked local image waiting to be uploaded. Its equality, hash and printed
 * form use the array's content.
 */
package app.luck

import java.util.Arrays

/** 待上传的本地图片。 */
class LocalAlbumItem(val bytes: ByteArray) : AlbumItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalAlbumItem) return false
        if (!bytes.contentEquals(other.bytes)) return false
        return true
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(bytes)
    }

    override fun toString(): String {
        return "Local(bytes=${bytes.contentToString()})"
    }
}
