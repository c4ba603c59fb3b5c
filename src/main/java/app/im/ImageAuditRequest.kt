/*
 * Uploads one compressed image as a multipart form and turns the reply into a CheckResult. The
 * call blocks, so callers run it off the main thread, as ChatImageCheckJob does. A non-2xx status,
 * unparsable JSON or any non-zero resultCode yields compliant=false, each with its own detail
 * code. Only resultCode 0 yields compliant=true. Network exceptions are not caught here and reach
 * the caller.
 */
package app.im

import android.util.Log
import com.google.gson.JsonParser
import com.welronix.dmg.network.ApiJson
import com.welronix.dmg.network.DmgCommonHttp
import com.welronix.dmg.network.DmgImageCompress
import com.welronix.dmg.network.serverUrl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 会话图片准入校验上传。
 *
 * 请求：
 * - `attribution=6`
 * - `file`：压缩后的 JPEG
 *
 * 判定：`resultCode == 0` 视为审核通过，否则不通过。
 */
internal class ImageAuditRequest(
    private val imageBytes: ByteArray,
) {

    fun execute(): CheckResult {
        val upload = DmgImageCompress.compressForUpload(imageBytes)
        Log.i(
            "[DMGChatImageCheck]",
            "check start attribution=6 original=${upload.originalSize}B compressed=${upload.compressedSize}B",
        )

        // The upload's file name is the current local time as yyyyMMddHHmmss followed by 0.jpg.
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("attribution", "6")
            .addFormDataPart(
                "file",
                "${SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())}0.jpg",
                upload.bytes.toRequestBody("image/jpeg".toMediaType()),
            )
            .build()
        val request = Request.Builder()
            .url(serverUrl("https://api.example/dmg/interface/imageSource"))
            .post(body)
            .apply {
                // The device id header is always sent. The access token header is added only when
                // a token is stored.
                header("Device-Id", DmgCommonHttp.prefs().getOrCreateDeviceId())
                DmgCommonHttp.prefs().token?.let { header("Access-Token", it) }
            }
            .build()

        val response = DmgCommonHttp.okHttpClient().newCall(request).execute()
        // A missing body is read as an empty string, which then fails JSON parsing and gives
        // parse_root_failed.
        val raw = response.body?.string().orEmpty()
        Log.i("[DMGChatImageCheck]", "check http=${response.code} raw=$raw")
        if (!response.isSuccessful) {
            Log.w("[DMGChatImageCheck]", "check http failed code=${response.code}")
            return CheckResult(
                compliant = false,
                rawResponse = raw,
                detail = "http_${response.code}",
                rejectMessage = null,
            )
        }

        // A parse error or a root that is not an object becomes null here.
        val root = runCatching { JsonParser.parseString(raw).asJsonObject }.getOrNull()
        val result = if (root == null) {
            Log.w("[DMGChatImageCheck]", "check parse root failed")
            CheckResult(
                compliant = false,
                rawResponse = raw,
                detail = "parse_root_failed",
                rejectMessage = null,
            )
        } else {
            root.logJsonFields("root")

            // resultCode is read as a string, then trimmed and converted. Absent or non-numeric
            // values become -1, so a value of " 0 " passes while "ok" is rejected with detail
            // resultCode_-1.
            val resultCode = root.get("resultCode")?.let { ApiJson.readAnyAsString(it) }?.trim()?.toIntOrNull() ?: -1
            // A missing, JSON-null or blank resultMessage becomes null, and ChatImageCheckJob then
            // shows its default blocked text.
            val resultMessage = root.get("resultMessage")
                ?.takeUnless { it.isJsonNull }
                ?.let { ApiJson.readAnyAsString(it) }
                ?.trim()
                ?.ifEmpty { null }
            Log.i("[DMGChatImageCheck]", "check resultCode=$resultCode resultMessage=$resultMessage")

            if (resultCode != 0) {
                CheckResult(
                    compliant = false,
                    rawResponse = raw,
                    detail = "resultCode_$resultCode",
                    rejectMessage = resultMessage,
                )
            } else {
                // resultData is parsed only for logging; its content does not change the verdict.
                ApiJson.parseJsonObject(
                    ApiJson.unwrapJsonElement(root.get("resultData")?.takeUnless { it.isJsonNull }),
                )?.logJsonFields("resultData")

                Log.i("[DMGChatImageCheck]", "check resultCode=0 audit pass (no persist expected)")
                CheckResult(
                    compliant = true,
                    rawResponse = raw,
                    detail = "resultCode_0_audit_pass",
                    rejectMessage = null,
                )
            }
        }

        val rawLength = raw.length
        Log.i(
            "[DMGChatImageCheck]",
            "check result compliant=${result.compliant} detail=${result.detail} rejectMessage=${result.rejectMessage} rawLength=$rawLength",
        )
        return result
    }
}
