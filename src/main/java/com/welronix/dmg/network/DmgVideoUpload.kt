/*
 * Uploads one video as a multipart form and maps the reply's fileList into SerFile entries. It
 * follows the same request and parsing steps as the photo upload but applies no compression. The
 * bytes go out as a single video/mp4 part named from the current timestamp, next to the
 * attribution field, with the device id header and the token header when a token exists. The work
 * runs on the IO dispatcher and blocks on the call.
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

object DmgVideoUpload {
    private const val UPLOAD_URL = "https://upload.example/dmg/interface/videoSource"
    private const val TAG = "[DMGRealAuthVideo]"

    suspend fun uploadVideo(
        videoBytes: ByteArray,
        attribution: String,
    ): List<SerFile> = withContext(Dispatchers.IO) {
        // Empty input is rejected with code -1 before any request is made, whereas the photo
        // upload returns an empty list for empty input.
        if (videoBytes.isEmpty()) throw ApiException(-1, "empty video")
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart("attribution", attribution)
            val ts = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
            // The file name is the second-resolution timestamp alone followed by .mp4, since only
            // one part is sent.
            addFormDataPart(
                "file",
                "$ts.mp4",
                videoBytes.toRequestBody("video/mp4".toMediaType()),
            )
        }.build()
        val request = Request.Builder()
            .url(serverUrl(UPLOAD_URL))
            .post(body)
            .apply {
                header("Device-Id", DmgCommonHttp.prefs().getOrCreateDeviceId())
                DmgCommonHttp.prefs().token?.let { header("Access-Token", it) }
            }
            .build()
        val response = DmgCommonHttp.okHttpClient().newCall(request).execute()
        val responseText = response.body?.string().orEmpty()
        // A non-2xx response throws, with the HTTP status as the code.
        if (!response.isSuccessful) {
            Log.e(TAG, "uploadVideo http=${response.code}")
            throw ApiException(response.code, "upload failed")
        }
        val data = ApiJson.parseJsonObject(ApiJson.parseResultData(responseText))
        val fileList = data?.getAsJsonArray("fileList") ?: JsonArray()
        // The built list is the block's last value and so the function's result; entries with no
        // fileType default to "3".
        buildList {
            for (i in 0 until fileList.size()) {
                val obj = fileList.get(i).asJsonObject
                add(
                    SerFile(
                        fileType = obj.get("fileType")?.asString ?: "3",
                        url = obj.get("url")?.asString,
                        attribution = obj.get("attribution")?.asString ?: attribution,
                    ),
                )
            }
        }
    }
}
