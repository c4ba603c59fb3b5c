/*
 * Prepares image bytes for upload: input over 512KB comes back as a JPEG that aims to fit within
 * that limit, and anything else is returned unchanged. compressForUpload first decodes with
 * power-of-two subsampling and scales the long edge down to 2048. It then hands the bitmap to
 * compressBitmapToLimit, which tries quality 100, then the best quality between 85 and 100 found
 * by binary search, then repeated downscaling at that quality. Each stage recycles only the
 * bitmaps it creates itself, and compressForUpload recycles the decoded bitmap in its finally
 * block.
 */
package com.welronix.dmg.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import java.io.ByteArrayOutputStream
import java.util.Locale
import kotlin.math.max
import kotlin.math.sqrt

/**
 * 上传图片压缩：
 * - 单张 <= 512KB：不压缩
 * - 单张 > 512KB：尽量压缩到 512KB 以内，并限制最长边 2048
 */
object DmgImageCompress {
    /**
     * Same tag string as the photo upload logging, so both show up under one log filter.
     */
    private const val TAG = "[DMGImageUpload]"
    /**
     * Serves as both the pass-through threshold and the target size for encoded output: 524288
     * bytes.
     */
    private const val MAX_BYTES = 512 * 1024
    /**
     * Cap on the long edge after decoding; the decode step itself allows twice this (4096) before
     * it subsamples.
     */
    private const val MAX_LONG_EDGE = 2048
    /**
     * Floor for JPEG quality, used by the binary search and by the clamp in encodeJpeg, so every
     * further size reduction must come from pixel dimensions.
     */
    private const val MIN_JPEG_QUALITY = 85

    /**
     * compressed is true only when the bytes were re-encoded; compressedSize can still be above
     * MAX_BYTES if scaling stopped changing the output size.
     */
    data class Result(
        val bytes: ByteArray,
        val originalSize: Int,
        val compressedSize: Int,
        val compressed: Boolean,
    )

    fun compressForUpload(original: ByteArray): Result {
        val originalSize = original.size
        /**
         * An input of exactly 524288 bytes still passes through, because the check is inclusive.
         */
        if (originalSize <= MAX_BYTES) {
            Log.i(TAG, "compress skip original=${formatSize(originalSize)} limit=${formatSize(MAX_BYTES)}")
            return Result(original, originalSize, originalSize, false)
        }

        /**
         * A null decode makes the function return the raw bytes with compressed = false, so the
         * caller still has something to upload.
         */
        var decoded = decodeBitmap(original)
            ?: run {
                Log.w(TAG, "compress decode failed original=${formatSize(originalSize)}, upload raw")
                return Result(original, originalSize, originalSize, false)
            }

        try {
            val scaled = scaleToMaxLongEdge(decoded, MAX_LONG_EDGE)
            // scaleToMaxLongEdge returns the same object when no resize was needed, so the
            // identity check recycles the old bitmap only after a new one has replaced it.
            if (scaled !== decoded) {
                decoded.recycle()
                decoded = scaled
            }
            // compressBitmapToLimit never recycles the bitmap it receives, so decoded is still
            // valid for the log line and the finally block.
            val compressedResult = compressBitmapToLimit(decoded, MAX_BYTES)
            val compressedSize = compressedResult.size
            // The logged dimensions come after the 2048 cap only; any downscaling inside
            // compressBitmapToLimit does not show here.
            Log.i(
                TAG,
                "compress done original=${formatSize(originalSize)} compressed=${formatSize(compressedSize)} " +
                    "saved=${formatSize(originalSize - compressedSize)} output=${decoded.width}x${decoded.height}",
            )
            return Result(compressedResult, originalSize, compressedSize, true)
        } finally {
            // Runs on both return and exception, and releases whichever bitmap decoded refers to
            // at that point.
            decoded.recycle()
        }
    }

    /**
     * Example: 4000x3000 gives scale 0.512 and a result of 2048x1536; each edge is truncated and
     * kept at least 1.
     */
    private fun scaleToMaxLongEdge(source: Bitmap, maxLongEdge: Int): Bitmap {
        val width = source.width
        val height = source.height
        val longEdge = max(width, height)
        if (longEdge <= maxLongEdge) return source
        val scale = maxLongEdge.toFloat() / longEdge.toFloat()
        val targetWidth = max(1, (width * scale).toInt())
        val targetHeight = max(1, (height * scale).toInt())
        Log.d(TAG, "compress preScale ${width}x${height} -> ${targetWidth}x${targetHeight}")
        return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true)
    }

    /**
     * Each of the three stages runs only if the previous one missed the limit: quality 100, then
     * the highest passing quality, then pixel shrinking at that quality.
     */
    private fun compressBitmapToLimit(source: Bitmap, limit: Int): ByteArray {
        var currentBitmap = source
        var bestBytes = encodeJpeg(currentBitmap, 100)
        if (bestBytes.size <= limit) {
            Log.d(TAG, "compress pass quality=100 size=${bestBytes.size}")
            return bestBytes
        }

        val bestQuality = findBestQuality(currentBitmap, limit, MIN_JPEG_QUALITY, 100)

        // Re-encodes at the chosen quality because findBestQuality returns only the number; if no
        // quality in 85..100 fits, this is 85 and still too large, which leads into the scaling
        // loop.
        bestBytes = encodeJpeg(currentBitmap, bestQuality)
        if (bestBytes.size <= limit) {
            Log.d(TAG, "compress pass quality=$bestQuality size=${bestBytes.size}")
            return bestBytes
        }

        // 逐步缩小尺寸，直到满足 limit 或大小不再变化。
        var previousSize = 0
        var scalePass = 0
        // Stops once the output is under the limit, or when a pass gives exactly the same byte
        // count as the one before, so the loop ends even if shrinking stops helping.
        while (bestBytes.size > limit && bestBytes.size != previousSize) {
            previousSize = bestBytes.size
            // Byte size grows roughly with pixel area, so each edge is scaled by the square root
            // of the ratio: 1024KB against 512KB gives sqrt(0.5) ≈ 0.707. The clamp keeps each
            // pass between halving and a 5% shrink.
            val scale = sqrt(limit.toFloat() / bestBytes.size.toFloat()).coerceIn(0.5f, 0.95f)
            val nextWidth = max(1, (currentBitmap.width * scale).toInt())
            val nextHeight = max(1, (currentBitmap.height * scale).toInt())
            val scaled = Bitmap.createScaledBitmap(currentBitmap, nextWidth, nextHeight, true)
            // On the first pass currentBitmap is still the caller's bitmap, which must stay alive;
            // on later passes it is an intermediate this loop created.
            if (scalePass > 0) {
                currentBitmap.recycle()
            }
            currentBitmap = scaled
            bestBytes = encodeJpeg(currentBitmap, bestQuality)
            Log.d(TAG, "compress scale ${currentBitmap.width}x${currentBitmap.height} quality=$bestQuality size=${bestBytes.size}")
            scalePass++
        }

        // Frees the last scaled bitmap, since its bytes have already been encoded.
        if (scalePass > 0) {
            currentBitmap.recycle()
        }
        Log.d(TAG, "compress final quality=$bestQuality size=${bestBytes.size}")
        return bestBytes
    }

    /** 二分查找：在满足 limit 的前提下选择更高的 quality（输出更大、更清晰）。 */
    private fun findBestQuality(source: Bitmap, limit: Int, minQuality: Int, maxQuality: Int): Int {
        var low = minQuality
        var high = maxQuality
        var best = minQuality
        while (low <= high) {
            val mid = (low + high) / 2
            if (encodeJpeg(source, mid).size <= limit) {
                best = mid
                low = mid + 1
            } else {
                high = mid - 1
            }
        }
        return best
    }

    private fun encodeJpeg(bitmap: Bitmap, quality: Int): ByteArray {
        val output = ByteArrayOutputStream()
        // Raises any quality below 85 to 85.
        val q = quality.coerceIn(MIN_JPEG_QUALITY, 100)
        bitmap.compress(Bitmap.CompressFormat.JPEG, q, output)
        return output.toByteArray()
    }

    private fun decodeBitmap(bytes: ByteArray): Bitmap? {
        val bounds = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // This pass reads only the image dimensions into bounds and allocates no pixels.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        val decodeOptions = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
            // 解码阶段限制原始像素尺寸。
            inSampleSize = calculateInSampleSize(bounds.outWidth, bounds.outHeight, MAX_LONG_EDGE * 2)
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decodeOptions)
    }

    /**
     * Doubles until the sampled long edge fits. For a long edge of 10000 and a limit of 4096,
     * 10000/2 = 5000 is still too large and 10000/4 = 2500 fits, so the result is 4.
     */
    private fun calculateInSampleSize(width: Int, height: Int, maxLongEdge: Int): Int {
        val longEdge = max(width, height)
        if (longEdge <= maxLongEdge) return 1
        var sampleSize = 1
        while (longEdge / sampleSize > maxLongEdge) {
            sampleSize *= 2
        }
        return sampleSize
    }

    /**
     * Uses binary units, and Locale.US keeps the decimal point a dot: 1536 bytes prints as 1.5KB
     * and 524288 as 512.0KB.
     */
    private fun formatSize(bytes: Int): String {
        return when {
            bytes >= 1024 * 1024 -> String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024.0))
            bytes >= 1024 -> String.format(Locale.US, "%.1fKB", bytes / 1024.0)
            else -> "${bytes}B"
        }
    }
}
