/*
 * Uploads a batch of photos as one multipart form and turns the server's reply into SerFile
 * entries. Every image first goes through DmgImageCompress, and the resulting bytes are sent in
 * input order as repeated "file" parts next to one "attribution" field. The request carries the
 * device id and, when one is stored, the access token, and it runs synchronously on the IO
 * dispatcher. A non-2xx status throws ApiException with the HTTP code; otherwise each element of
 * the reply's fileList becomes a SerFile.
 */
package com.welronix.dmg.network

import android.util.Log
import com.google.gson.JsonArray
import com.welronix.dmg.data.SerFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** 以 multipart 方式上传到 `/dmg/interface/imageSource`。 */
object DmgImageUpload {
    private const val UPLOAD_URL = "https://upload.example/dmg/interface/imageSource"
    private const val TAG = "[DMGImageUpload]"

    suspend fun uploadPhotos(
        imageBytes: List<ByteArray>,
        attribution: String,
    ): List<SerFile> = withContext(Dispatchers.IO) {
        // An empty list returns at once and makes no network call.
        if (imageBytes.isEmpty()) return@withContext emptyList()
        // Compression runs one image at a time before the request is built, so all prepared arrays
        // are held in memory together.
        val preparedImages = imageBytes.mapIndexed { index, bytes ->
            val prepared = DmgImageCompress.compressForUpload(bytes)
            Log.i(
                TAG,
                "uploadPhotos prepare index=$index original=${prepared.originalSize}B compressed=${prepared.compressedSize}B recompressed=${prepared.compressed}",
            )
            prepared.bytes
        }
        Log.i(
            TAG,
            "uploadPhotos start count=${preparedImages.size} attribution=$attribution total=${preparedImages.sumOf { it.size }}B",
        )
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart("attribution", attribution)
            // One timestamp per request, with the index appended, keeps names distinct within the
            // batch: the third image is named with the timestamp followed by 2.jpg.
            val ts = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
            preparedImages.forEachIndexed { index, bytes ->
                val fileName = "$ts$index.jpg"
                Log.i(TAG, "uploadPhotos file index=$index fileName=$fileName size=${bytes.size}B")
                // Every part is labeled image/jpeg, including images that were passed through
                // without re-encoding.
                addFormDataPart(
                    "file",
                    fileName,
                    bytes.toRequestBody("image/jpeg".toMediaType()),
                )
            }
        }.build()
        val request = Request.Builder()
            .url(serverUrl(UPLOAD_URL))
            .post(body)
            .apply {
                header("Device-Id", DmgCommonHttp.prefs().getOrCreateDeviceId())
                // The Access-Token header is left out when no token is stored.
                DmgCommonHttp.prefs().token?.let { header("Access-Token", it) }
            }
            .build()
        val response = DmgCommonHttp.okHttpClient().newCall(request).execute()
        // The body text is read before the status check but is parsed only on success.
        val responseText = response.body?.string().orEmpty()
        if (!response.isSuccessful) {
            Log.e(TAG, "uploadPhotos http=${response.code}")
            throw ApiException(response.code, "upload failed")
        }
        val data = ApiJson.parseJsonObject(ApiJson.parseResultData(responseText))
        // A missing data object or fileList gives an empty result instead of an error.
        val fileList = data?.getAsJsonArray("fileList") ?: JsonArray()
        val list = buildList {
            for (i in 0 until fileList.size()) {
                // Each element must be a JSON object, because Gson's asJsonObject throws for any
                // other element type.
                val obj = fileList.get(i).asJsonObject
                // Missing fields fall back: fileType to "1" and attribution to the value that was
                // sent, while url may stay null.
                add(
                    SerFile(
                        fileType = obj.get("fileType")?.asString ?: "1",
                        url = obj.get("url")?.asString,
                        attribution = obj.get("attribution")?.asString ?: attribution,
                    ),
                )
            }
        }
        // The total is the size of the bytes actually sent, after compression.
        val totalBytes = preparedImages.sumOf { it.size }
        Log.i(
            TAG,
            "uploadPhotos success count=${list.size} total=${totalBytes}B urls=${list.mapNotNull { it.url }}",
        )
        list
    }
}
