/*
 * Turns loosely shaped API JSON into lists of ThemeDynamicItem, logging each decision under a
 * caller-chosen tag. Both entry points first unwrap the element through ApiJson.unwrapJsonElement
 * and then find a JSON array. parseList takes the first usable key in LIST_KEYS, while
 * parsePersonList accepts only the person key. Both then hand the array to parseItems, which
 * decodes each element on its own. A missing root, an unexpected shape or an absent list yields an
 * empty list instead of an error.
 */
package com.welronix.dmg.data

import android.util.Log

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.welronix.dmg.network.ApiJson

object ThemeDynamicParser {
    private const val TAG = "[DMGTheme]"
    private const val PERSON_LIST_KEY = "userDynamicInfo"

    /**
     * Order matters: the first key whose value is an array wins. If both userDynamicInfo and
     * dynamicList hold arrays, only userDynamicInfo is used.
     */
    private val LIST_KEYS = arrayOf(
        PERSON_LIST_KEY,
        "cityUserDynamicInfo",
        "userDynamicList",
        "dynamicList",
    )

    fun parseList(element: JsonElement?, logTag: String = TAG): List<ThemeDynamicItem> {
        val root = ApiJson.unwrapJsonElement(element) ?: run {
            Log.w(logTag, "parseList root null rawElement=$element")
            return emptyList()
        }
        val arr = extractArray(root, logTag) ?: run {
            Log.w(logTag, "parseList extractArray failed root=$root")
            return emptyList()
        }
        return parseItems(arr, logTag, "parseList")
    }

    fun parsePersonList(element: JsonElement?, logTag: String = TAG): List<ThemeDynamicItem> {
        val root = ApiJson.unwrapJsonElement(element) ?: run {
            Log.w(logTag, "parsePersonList root null rawElement=$element")
            return emptyList()
        }
        val arr = extractPersonArray(root, logTag) ?: return emptyList()
        return parseItems(arr, logTag, "parsePersonList")
    }

    private fun extractArray(root: JsonElement, logTag: String): JsonArray? {
        if (root.isJsonArray) {
            Log.i(logTag, "extractArray direct array size=${root.asJsonArray.size()}")
            return root.asJsonArray
        }
        if (!root.isJsonObject) {
            Log.w(logTag, "extractArray unexpected type=${root.javaClass.simpleName}")
            return null
        }
        val obj = root.asJsonObject
        for (key in LIST_KEYS) {
            val el = obj.get(key)
            // If unwrapping gives null, the raw value is used instead, so both wrapped and plain
            // arrays match. A non-array value is skipped and the next key is tried.
            val unwrapped = el?.let { ApiJson.unwrapJsonElement(it) ?: it }
            val arr = unwrapped?.takeIf { it.isJsonArray }?.asJsonArray
            if (arr != null) {
                Log.i(logTag, "extractArray matched key=$key size=${arr.size()}")
                return arr
            }
        }
        Log.w(logTag, "extractArray missing list keys=${obj.keySet()}")
        return null
    }

    /**
     * This is stricter than extractArray. A person key that is present but not an array ends the
     * search with null rather than falling back to other keys. The city key is only described in
     * the log, never returned.
     */
    private fun extractPersonArray(root: JsonElement, logTag: String): JsonArray? {
        if (root.isJsonArray) {
            Log.i(logTag, "parsePersonList direct array size=${root.asJsonArray.size()}")
            return root.asJsonArray
        }
        if (!root.isJsonObject) {
            Log.w(logTag, "parsePersonList unexpected root type=${root.javaClass.simpleName}")
            return null
        }
        val obj = root.asJsonObject
        val userDynamicInfo = obj.get(PERSON_LIST_KEY)
        // A JSON null counts as absent, so it reaches the missing-key warning.
        if (userDynamicInfo != null && !userDynamicInfo.isJsonNull) {
            val unwrapped = ApiJson.unwrapJsonElement(userDynamicInfo) ?: userDynamicInfo
            if (unwrapped.isJsonArray) {
                Log.i(logTag, "parsePersonList $PERSON_LIST_KEY array size=${unwrapped.asJsonArray.size()}")
                return unwrapped.asJsonArray
            }
            Log.w(logTag, "parsePersonList $PERSON_LIST_KEY unexpected type=${describeElement(unwrapped)}")
            return null
        }
        Log.w(
            logTag,
            "parsePersonList $PERSON_LIST_KEY missing keys=${obj.keySet()} " +
                "cityUserDynamicInfo=${describeElement(obj.get("cityUserDynamicInfo"))}",
        )
        return null
    }

    private fun parseItems(
        arr: JsonArray,
        logTag: String,
        label: String,
    ): List<ThemeDynamicItem> {
        // Each element is decoded inside runCatching, so a malformed item is logged and dropped
        // without aborting the rest, and the survivors keep their input order. For example, 5 raw
        // items with 1 failure return 4.
        val parsed = buildList {
            arr.forEach { el ->
                runCatching {
                    ApiJson.fromJson(el, ThemeDynamicItem::class.java)
                }.onFailure { error ->
                    Log.w(logTag, "$label parse dynamic item failed", error)
                }.getOrNull()?.let(::add)
            }
        }
        Log.i(logTag, "$label raw=${arr.size()} parsed=${parsed.size}")
        // Both warnings print the first raw element, which may not be the item that failed.
        if (parsed.size < arr.size() && arr.size() > 0) {
            Log.w(logTag, "$label partial failure firstRaw=${arr.get(0)}")
        }
        // When every item fails, the partial-failure warning above also fires, and the caller gets
        // an empty list.
        if (parsed.isEmpty() && arr.size() > 0) {
            Log.w(logTag, "$label all items failed firstRaw=${arr.get(0)}")
        }
        return parsed
    }

    /**
     * Gives a compact type summary for logs. String contents are reported only by their length,
     * while numbers and booleans are printed as they are.
     */
    private fun describeElement(el: JsonElement?): String = when {
        el == null || el.isJsonNull -> "null"
        el.isJsonArray -> "array(size=${el.asJsonArray.size()})"
        el.isJsonObject -> "object(keys=${el.asJsonObject.keySet()})"
        el.isJsonPrimitive -> {
            val primitive = el.asJsonPrimitive
            if (primitive.isString) {
                "string(len=${primitive.asString.length})"
            } else {
                primitive.toString()
            }
        }
        else -> el.javaClass.simpleName
    }
}
