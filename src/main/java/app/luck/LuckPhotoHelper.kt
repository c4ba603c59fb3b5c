/*
 * Turns the publish page's picked media into the SerFile list that gets submitted. Entries already
 * tied to a server URL are first rebuilt as HTTP-backed LocalMedia. Every other entry has its
 * bytes read from a file or a content URI. All local bytes are uploaded in one batch, and the
 * results are merged back in the user's order.
 */
package app.luck

import android.content.Context
import android.net.Uri
import android.util.Log
import com.welronix.dmg.data.LuckPubModel
import com.welronix.dmg.data.SerFile
import com.welronix.dmg.network.ApiException
import com.welronix.dmg.network.DmgImageUpload
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * 选图列表的整理、读取与上传。
 */
internal object LuckPhotoHelper {

    private const val TAG = "[DMGLuckPub]"

    /**
     * 将选图列表构建为待提交的 album（SerFile 列表）：已有线上地址的直接复用，其余读取本地字节后上传。
     *
     * @param context       用于读 content:// URI
     * @param originalServerUrls 原始线上地址，用于还原没有本地文件的条目
     */
    internal suspend fun buildAlbum(
        context: Context,
        mediaList: ArrayList<LocalMedia>,
        originalServerUrls: List<String> = emptyList(),
        size: String = "5",
    ): List<SerFile> {
        val normalized = normalizeMediaList(mediaList, originalServerUrls)
        val albumItems = mutableListOf<AlbumItem>()
        for (media in normalized) {
            val remoteUrl = findRemoteUrl(media)
            if (remoteUrl != null) {
                Log.i(TAG, "buildAlbum skip upload network url=$remoteUrl")
                albumItems += NetworkAlbumItem(remoteUrl)
                continue
            }
            val path = resolvePath(media)
            if (path == null) {
                Log.w(TAG, "buildAlbum skip invalid local media path=${media.path}")
                continue
            }
            // Reading never throws out of this block. A missing file, a null stream or any
            // exception yields an empty array, and the empty check below then drops the entry.
            val bytes = try {
                if (path.startsWith("content://", ignoreCase = true)) {
                    context.contentResolver.openInputStream(Uri.parse(path))?.use { it.readBytes() } ?: ByteArray(
                                0
                            )
                } else {
                    val file = File(path)
                    if (file.isFile) file.readBytes() else ByteArray(0)
                }
            } catch (e: Exception) {
                Log.e(TAG, "readImageBytes failed path=$path", e)
                ByteArray(0)
            }
            if (bytes.isEmpty()) {
                Log.w(TAG, "buildAlbum skip empty bytes path=$path")
                continue
            }
            albumItems += LocalAlbumItem(bytes)
        }

        // Local bytes are sent in the same order as their items appear in albumItems, and the
        // merge loop below depends on that order.
        val payloads = albumItems.filterIsInstance<LocalAlbumItem>().map { it.bytes }
        val uploaded = if (payloads.isEmpty()) {
            Log.i(TAG, "buildAlbum skip upload: network-only (${albumItems.size} photos)")
            emptyList<SerFile>()
        } else {
            Log.i(TAG, "buildAlbum upload local count=${payloads.size}")
            DmgImageUpload.uploadPhotos(payloads, size)
        }
        val target = ArrayList<SerFile>()
        var uploadIndex = 0
        // Each local item takes the next upload result. An item whose result is missing or has a
        // blank URL is dropped. Example: items [network A, local B, local C] with results [B']
        // give [A, B'].
        for (item in albumItems) {
            when (item) {
                is NetworkAlbumItem -> target += SerFile("1", item.url)
                is LocalAlbumItem -> {
                    val file = uploaded.getOrNull(uploadIndex++)
                    val url = file?.url
                    if (file != null && !url.isNullOrBlank()) {
                        target += file
                    }
                }
            }
        }
        val networkCount = albumItems.count { it is NetworkAlbumItem }
        Log.i(TAG, "buildAlbum total=${target.size} uploaded=${uploaded.size} network=$networkCount")
        return target
    }

    /**
     * Only the trimmed HTTP(S) originals enter the queue. An entry carrying its own URL removes
     * the first match of that URL. An entry that needs no upload and has no URL and no readable
     * local file takes the next unused URL. Example: originals [U1, U2] and media [path U1, an
     * entry with no readable local file] give [U1, U2].
     */
    internal fun normalizeMediaList(
        mediaList: List<LocalMedia>,
        originalServerUrls: List<String>,
    ): List<LocalMedia> {
        if (mediaList.isEmpty()) return mediaList
        val normalized = originalServerUrls.map { it.trim() }
        val remainServerUrls = ArrayDeque(
            normalized.filter { isHttpUrl(it) }
        )
        return mediaList.map { media ->
            val remoteUrl = findRemoteUrl(media)
            if (remoteUrl != null) {
                remainServerUrls.remove(remoteUrl)
                return@map toLocalMedia(remoteUrl)
            }

            val customUrl = media.customData?.trim()
            if (!customUrl.isNullOrBlank() && isHttpUrl(customUrl)) {
                remainServerUrls.remove(customUrl)
                return@map toLocalMedia(customUrl)
            }

            if (!needsUpload(media) && resolvePath(media)?.let { File(it).isFile } != true) {
                val fallback = remainServerUrls.removeFirstOrNull()
                if (fallback != null) {
                    Log.i(TAG, "normalizeMediaList restore server url=$fallback")
                    return@map toLocalMedia(fallback)
                }
            }
            media
        }
    }

    /** 校验至少有一张照片且基础资料完整。 */
    internal fun validateAlbum(
        check: LuckPubModel,
        album: List<SerFile>,
    ) {
        // The photo check fails first, so the basic-field check runs only once some entry has a
        // non-blank URL.
        val hasPhoto = album.isNotEmpty() && album.any { !it.url.isNullOrBlank() }
        if (!hasPhoto) {
            throw ApiException(-1, "请选择照片")
        }
        if (!check.hasCompleteBasicFields()) {
            throw ApiException(-1, "请完善基础资料")
        }
    }

    internal fun needsUpload(media: LocalMedia): Boolean {
        if (findRemoteUrl(media) != null) return false
        val custom = media.customData?.trim()
        if (!custom.isNullOrBlank() && isHttpUrl(custom)) return false
        if (media.isCameraSource) return true

        if (media.isCut && !media.cutPath.isNullOrBlank()) return true

        val path = resolvePath(media) ?: return false
        if (isHttpUrl(path)) return false
        return path.startsWith("content://", ignoreCase = true)
    }

    /**
     * Tries the cut path, then the compressed path, then the sandbox copy, then availablePath,
     * then path, skipping blank values.
     */
    private fun resolvePath(media: LocalMedia): String? {
        if (media.isCut && !media.cutPath.isNullOrBlank()) {
            return media.cutPath
        }
        if (media.isCompressed && !media.compressPath.isNullOrBlank()) {
            return media.compressPath
        }
        if (!media.sandboxPath.isNullOrBlank()) {
            return media.sandboxPath
        }
        return media.availablePath?.takeIf { it.isNotBlank() }
            ?: media.path?.takeIf { it.isNotBlank() }
    }

    /**
     * customData is checked first, and that is where toLocalMedia stores the URL, so rebuilt
     * entries are always recognised.
     */
    internal fun findRemoteUrl(media: LocalMedia): String? {
        val candidates = listOfNotNull(
            media.customData?.trim(),
            media.path?.trim(),
            media.availablePath?.trim(),
            media.realPath?.trim(),
            media.originalPath?.trim(),
        )
        return candidates.firstOrNull { isHttpUrl(it) }
    }

    /**
     * The prefix test ignores case but does not trim, so callers trim before calling it.
     */
    internal fun isHttpUrl(path: String): Boolean {
        return path.startsWith("http://", ignoreCase = true) ||
                path.startsWith("https://", ignoreCase = true)
    }

    private fun toLocalMedia(url: String): LocalMedia {
        return LocalMedia.generateHttpAsLocalMedia(url.trim()).apply {
            customData = url.trim()
        }
    }
}
