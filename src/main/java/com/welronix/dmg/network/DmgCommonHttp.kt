/*
 * Sends every API call as a JSON POST to a single endpoint and hands the reply to ApiJson. init
 * must run first: it creates DmgPrefs and the OkHttpClient, then loads the stored location. Each
 * request reads the token and device id from prefs at build time, and adds the cached latitude and
 * longitude when they are non-empty. postSer returns only the parsed resultData, while
 * postSerWithRaw also returns the raw body. All of this state lives in the object, so every caller
 * shares it.
 */
package com.welronix.dmg.network

import android.content.Context
import android.os.Build
import android.util.Log
import com.google.gson.JsonElement
import com.welronix.dmg.data.DmgPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

object DmgCommonHttp {

    private const val TAG = "[DMGHttp]"

    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Used before init, this throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: DmgPrefs

    private lateinit var okHttp: OkHttpClient

    /**
     * An empty string means no location, and the matching header is then left out.
     */
    private var cachedLatitude: String = ""
    private var cachedLongitude: String = ""

    private fun loadCachedLocation() {
        configLocation(
            latitude = prefs.userLatitude,
            longitude = prefs.userLongitude,
        )
    }

    /**
     * Values are trimmed, and null becomes empty, so a blank or null value stops that header being
     * sent. This only updates memory and does not write to prefs.
     */
    fun configLocation(latitude: String?, longitude: String?) {
        cachedLatitude = latitude?.trim().orEmpty()
        cachedLongitude = longitude?.trim().orEmpty()
    }

    fun configToken() {
        // Token is read from prefs when building each request.
    }

    /**
     * Only the first call has any effect, because the okHttp check returns early afterwards. Using
     * the application context keeps the singleton from holding on to a caller's Activity.
     */
    fun init(context: Context) {
        if (::okHttp.isInitialized) return
        val app = context.applicationContext
        prefs = DmgPrefs(app)
        val logging = HttpLoggingInterceptor { message -> Log.d(TAG, message) }
        // BASIC logs only request and response lines plus sizes, not headers or bodies.
        logging.level = HttpLoggingInterceptor.Level.BASIC
        okHttp = OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()
        // Runs last because it reads from prefs, which is assigned just above.
        loadCachedLocation()
    }

    fun okHttpClient(): OkHttpClient {
        if (!::okHttp.isInitialized) throw IllegalStateException("DmgCommonHttp.init() first")
        return okHttp
    }

    /**
     * Throws if called before init, since prefs is lateinit.
     */
    fun prefs(): DmgPrefs = prefs

    /** Returns success resultData JsonElement, or null; throws ApiException on failure. */
    suspend fun postSer(
        service: String,
        action: String,
        data: Map<String, Any?> = emptyMap(),
    ): JsonElement? = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO because execute() below blocks the thread.
        val url = serverUrl("https://chat-api.example/dmg/interface/release1")
        val bodyJson = ApiJson.buildRequestJson(service, action, data)
        ApiJson.logRequest(url, bodyJson)

        val req = Request.Builder()
            .url(url)
            .post(bodyJson.toRequestBody(jsonMediaType))
            .header("Content-Type", "application/json; charset=utf-8")
            .header("Device-Id", prefs.getOrCreateDeviceId())
            .header("User-Agent", "DMGChat/4.0.0 (Android ${Build.VERSION.RELEASE})")
            .apply {
                // Access-Token is added only when prefs holds a token.
                prefs.token?.let { header("Access-Token", it) }
                if (cachedLatitude.isNotEmpty()) header("LOCATION-LATITUDE", cachedLatitude)
                if (cachedLongitude.isNotEmpty()) header("LOCATION-LONGITUDE", cachedLongitude)
            }
            .build()

        // Blocking call. string() reads the entire body into memory before any checks run.
        val response = okHttp.newCall(req).execute()
        val raw = response.body?.string().orEmpty()
        ApiJson.logResponse(raw)
        // Any non-2xx status becomes an ApiException whose resultCode is the HTTP status, such as
        // 500. The body has already been logged at this point.
        if (!response.isSuccessful) {
            Log.e(TAG, "HTTP ${response.code} ${response.message}")
            throw ApiException(response.code, response.message)
        }
        // Throws ApiException when the envelope's resultCode is nonzero. Otherwise the coroutine
        // returns resultData.
        ApiJson.parseResultData(raw)
    }

    /**
     * Builds the same request as postSer and applies the same HTTP and resultCode checks.
     */
    suspend fun postSerWithRaw(
        service: String,
        action: String,
        data: Map<String, Any?> = emptyMap(),
    ): Pair<String, JsonElement?> = withContext(Dispatchers.IO) {
        val url = serverUrl("https://chat-api.example/dmg/interface/release1")
        val bodyJson = ApiJson.buildRequestJson(service, action, data)
        ApiJson.logRequest(url, bodyJson)
        val req = Request.Builder()
            .url(url)
            .post(bodyJson.toRequestBody(jsonMediaType))
            .header("Content-Type", "application/json; charset=utf-8")
            .header("Device-Id", prefs.getOrCreateDeviceId())
            .header("User-Agent", "DMGChat/4.0.0 (Android ${Build.VERSION.RELEASE})")
            .apply {
                prefs.token?.let { header("Access-Token", it) }
                if (cachedLatitude.isNotEmpty()) header("LOCATION-LATITUDE", cachedLatitude)
                if (cachedLongitude.isNotEmpty()) header("LOCATION-LONGITUDE", cachedLongitude)
            }
            .build()
        val response = okHttp.newCall(req).execute()
        val raw = response.body?.string().orEmpty()
        ApiJson.logResponse(raw)
        if (!response.isSuccessful) {
            Log.e(TAG, "HTTP ${response.code} ${response.message}")
            throw ApiException(response.code, response.message)
        }
        val resultData = ApiJson.parseResultData(raw)
        // The first value is the unparsed body and the second is the unwrapped resultData.
        // Failures throw, so a raw body is returned only on success.
        Pair(raw, resultData)
    }
}
