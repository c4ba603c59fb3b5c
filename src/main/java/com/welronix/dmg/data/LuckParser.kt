/*
 * Turns a JSON element into a list of LuckAngleItem rows. It accepts a bare array or an object
 * holding a "marryInfo" array, and returns an empty list for anything else.
 */
package com.welronix.dmg.data

import com.google.gson.JsonElement
import com.welronix.dmg.network.ApiJson

/**
 * JSON 元素 → [LuckAngleItem] 列表。
 * 接受数组本身，或带有 "marryInfo" 数组的对象。
 */
object LuckParser {

    fun parseList(element: JsonElement?): List<LuckAngleItem> {
        if (element == null || element.isJsonNull) return emptyList()
        val array = when {
            element.isJsonArray -> element.asJsonArray
            element.isJsonObject -> {
                val obj = element.asJsonObject
                // A missing or JSON-null "marryInfo" gives an empty list.
                obj.get("marryInfo")?.takeIf { !it.isJsonNull }?.asJsonArray
                    ?: return emptyList()
            }
            else -> return emptyList()
        }
        val out = ArrayList<LuckAngleItem>()
        for (el in array) {
            // Elements that ApiJson returns as null are skipped, so the result can be shorter than
            // the array.
            val row = ApiJson.fromJson(el, LuckAngleItem::class.java) ?: continue
            out.add(row)
        }
        return out
    }
}
