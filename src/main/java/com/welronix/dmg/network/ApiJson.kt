/*
 * Builds the JSON body for each API call and interprets the server's reply envelope.
 * buildRequestJson cleans the caller's data and wraps it with the service and action names.
 * parseResultData reads resultCode and throws ApiException on any nonzero code. On success it
 * returns resultData, first parsing it as JSON when the server sent it as a string. The remaining
 * helpers turn JSON trees and plain values into objects, maps or normalised strings.
 */
package com.welronix.dmg.network

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal

object ApiJson {

    private const val TAG = "[DMGHttp]"

    private val gson = Gson()

    /**
     * A number or a numeric string is accepted, so "0" gives 0. Missing, null, non-numeric or
     * non-primitive values give -1, which parseResultData treats as a failure.
     */
    private fun parseResultCode(obj: JsonObject): Int {
        val el = obj["resultCode"] ?: return -1
        if (el.isJsonNull) return -1
        if (el.isJsonPrimitive && el.asJsonPrimitive.isNumber) return el.asInt
        if (el.isJsonPrimitive) {
            return el.asString.toIntOrNull() ?: -1
        }
        return -1
    }

    /**
     * Recurses through maps and lists. Booleans become "1"/"0", map entries with non-String keys
     * are dropped, and nulls are removed from both maps and lists. For example,
     * {"a":true,"b":null} becomes {"a":"1"}.
     */
    private fun sanitizeForJson(value: Any?): Any? = when (value) {
        null -> null
        is Boolean -> if (value) "1" else "0"
        is Map<*, *> -> buildMap {
            value.forEach { (k, v) ->
                val key = k as? String ?: return@forEach
                sanitizeForJson(v)?.let { put(key, it) }
            }
        }
        is List<*> -> buildList { value.forEach { item -> sanitizeForJson(item)?.let { add(it) } } }
        else -> value
    }

    /**
     * The LinkedHashMap fixes the key order as action, data, service. A null data omits the key
     * entirely, while an empty map is sent as "data":{}.
     */
    fun buildRequestJson(service: String, action: String, data: Map<String, Any?>?): String {
        val root = LinkedHashMap<String, Any?>()
        root["action"] = action
        if (data != null) {
            root["data"] = sanitizeForJson(data)
        }
        root["service"] = service
        return gson.toJson(root)
    }

    fun <T> fromJson(el: JsonElement?, clazz: Class<T>): T? {
        if (el == null || el.isJsonNull) return null
        return gson.fromJson(el, clazz)
    }

    // Bodies carry passwords and session tokens, so only their lengths are logged.
    fun logRequest(url: String, body: String) {
        Log.i(TAG, "POST url=$url bodyLen=${body.length}")
    }

    fun logResponse(raw: String) {
        Log.i(TAG, "responseLen=${raw.length}")
    }

    /**
     * raw must be a JSON object. Malformed text or a non-object top level makes Gson throw before
     * any resultCode check.
     */
    fun parseResultData(raw: String): JsonElement? {
        val root = JsonParser.parseString(raw).asJsonObject
        val code = parseResultCode(root)
        if (code != 0) {
            // A missing or null resultMessage passes null, and ApiException then uses "request
            // failed".
            val msg = root.get("resultMessage")?.takeUnless { it.isJsonNull }?.asString
            throw ApiException(code, msg)
        }
        val data = root.get("resultData")?.takeUnless { it.isJsonNull }
        return unwrapJsonElement(data)
    }

    /**
     * A string primitive must hold object JSON: malformed text throws here, unlike
     * unwrapJsonElement. Arrays and numbers give null.
     */
    fun parseJsonObject(el: JsonElement?): JsonObject? {
        if (el == null || el.isJsonNull) return null
        return when {
            el.isJsonObject -> el.asJsonObject
            el.isJsonPrimitive && el.asJsonPrimitive.isString ->
                JsonParser.parseString(el.asString).asJsonObject
            else -> null
        }
    }

    fun unwrapJsonElement(el: JsonElement?): JsonElement? {
        if (el == null || el.isJsonNull) return null
        if (el.isJsonPrimitive && el.asJsonPrimitive.isString) {
            // A string value is re-parsed as JSON text. A parse failure gives null instead of
            // throwing.
            return runCatching { JsonParser.parseString(el.asString) }.getOrNull()
        }
        return el
    }

    /** Parses a JSON element into a Map. */
    fun parseMap(el: JsonElement?): Map<String, Any?>? {
        if (el == null || el.isJsonNull) return null
        // With Any as the value type, Gson's default mapping yields Double for numbers, so 23
        // comes back as 23.0.
        val type = TypeToken.getParameterized(Map::class.java, String::class.java, Any::class.java).type
        return gson.fromJson(el, type)
    }

    /** Read a JSON primitive as a plain string. */
    fun readAsString(o: JsonObject, key: String): String? {
        val el = o.get(key) ?: return null
        if (el.isJsonNull) return null
        // Arrays and objects give null rather than their JSON text.
        if (!el.isJsonPrimitive) return null
        val p = el.asJsonPrimitive
        return when {
            p.isNumber -> {
                val bd = p.asBigDecimal
                // Zero of any scale, such as 0.00, gives "0". Other numbers are stripped and
                // written without exponent: 12.50 gives "12.5", and 1E+2 gives "100".
                if (bd.signum() == 0) BigDecimal.ZERO.toPlainString() else bd.stripTrailingZeros().toPlainString()
            }
            p.isBoolean -> if (p.asBoolean) "1" else "0"
            else -> p.asString.trim().takeIf { it.isNotEmpty() }
        }
    }

    /**
     * Whole-valued numbers lose their fraction: 23.0 gives "23", while 23.5 gives "23.5". For
     * 1e20, toLong saturates, so the comparison fails and the result is "1.0E20".
     */
    fun readAnyAsString(raw: Any?): String? = when {
        raw == null -> null
        raw is Number -> {
            val d = raw.toDouble()
            val longValue = raw.toLong()
            if (d == longValue.toDouble()) longValue.toString() else raw.toString()
        }
        // Uses the same "1"/"0" convention as sanitizeForJson and readAsString.
        raw is Boolean -> if (raw) "1" else "0"
        else -> raw.toString().trim().let { s ->
            // 去掉形如 23.0 或 23.00 的多余小数部分。
            if (s.matches(Regex("""^\d+\.0+$"""))) s.substring(0, s.indexOf('.')) else s
        }.takeIf { it.isNotEmpty() }
    }
}
