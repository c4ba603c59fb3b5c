/*
 * Turns a JSON payload into DravenoItem objects, accepting either a bare array or an object
 * holding the array under "treeHoles"; null, JSON null, primitives and anything else yield an
 * empty list.
 */
package com.welronix.dmg.data

import android.util.Log
import com.google.gson.JsonElement
import com.welronix.dmg.network.ApiJson

object DravenoParser {
    private const val TAG = "[DMGDraveNoData]"

    fun parseList(element: JsonElement?): List<DravenoItem> {
        val array = when {
            element == null || element.isJsonNull -> return emptyList()
            element.isJsonArray -> element.asJsonArray
            // A missing or JSON-null "treeHoles" field falls through to the empty-list return.
            element.isJsonObject -> element.asJsonObject.get("treeHoles")?.takeUnless { it.isJsonNull }?.asJsonArray
            else -> null
        } ?: return emptyList()
        // 单条解析失败只记录日志并跳过
        return array.mapNotNull { item ->
            runCatching { ApiJson.fromJson(item, DravenoItem::class.java) }
                .onFailure { Log.w(TAG, "parse draveno item failed: " + it.message) }
                .getOrNull()
        }
    }
}
