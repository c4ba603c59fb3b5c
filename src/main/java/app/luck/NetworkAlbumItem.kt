/*
 * Wraps an image that already has an online address, so it is reused as it is. Equality and
 * hashing depend only on the URL string.
 */
package app.luck

/** 已有线上地址，无需上传。 */
class NetworkAlbumItem(val url: String) : AlbumItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkAlbumItem) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "Network(url=$url)"
    }
}
