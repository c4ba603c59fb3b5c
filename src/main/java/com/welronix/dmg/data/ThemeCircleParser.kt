/*
 * Turns a server response into theme topic items. It accepts either a bare JSON array or an object
 * whose circleList field is an array.
 */
package com.welronix.dmg.data

import android.util.Log
import com.google.gson.JsonElement
import com.welronix.dmg.network.ApiJson

/** 解析返回的 circleList。 */
object ThemeCircleParser {
    private const val TAG = "[DMGTheme]"

    fun parseList(element: JsonElement?): List<ThemeTopicItem> {
        if (element == null || element.isJsonNull) return emptyList()
        return when {
            element.isJsonArray -> element.asJsonArray
            element.isJsonObject -> {
                val root = element.asJsonObject
                val listEl = root.get("circleList")
                if (listEl == null || !listEl.isJsonArray) null else listEl.asJsonArray
            }
            else -> null
        }?.mapNotNull { el ->
            runCatching {
                // Each element is parsed on its own, so a bad entry is logged and dropped while
                // the rest still parse.
                ApiJson.fromJson(el, ThemeTopicItem::class.java)
            }.onFailure {
                Log.w(TAG, "parse circle failed", it)
            }.getOrNull()
        } ?: run {
            Log.w(TAG, "ThemeCircleParser unexpected type")
            emptyList()
        }
    }
}
