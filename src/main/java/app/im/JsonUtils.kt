/*
 * Shared Gson instance and a lenient JSON-object reader for chat ext data: blank or unreadable
 * text gives an empty map, and JSON nulls are dropped. logJsonFields writes each field of a JSON
 * object to the chat image check log.
 */
package app.im

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

object JsonUtils {
    val gson = Gson()

    fun parseMap(json: String?): Map<String, Any> {
        if (json.isNullOrBlank()) return emptyMap()
        val map: Map<String, Any?>? = runCatching {
            gson.fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
        }.getOrNull()
        return map.orEmpty().filterValues { it != null }.mapValues { it.value!! }
    }
}

fun JsonObject.logJsonFields(label: String) {
    for ((key, value) in entrySet()) Log.i("[DMGChatImageCheck]", "$label.$key=$value")
}
