/*
 * Turns loosely typed JSON flag values into "1" or "0", giving null only when the key is missing,
 * JSON null, or not a primitive.
 */
package com.welronix.dmg.data

import com.google.gson.JsonObject

/**
 * 接口布尔标志统一为 String：`"1"` / `"0"`（非 0/1 → `"0"`）
 */
object DmgFlag {

    fun normalize(raw: String?): String? {
        val t = raw?.trim()?.lowercase()
        return if (t == "1" || t == "true") "1" else "0"
    }

    fun readFlag(obj: JsonObject, key: String): String? {
        val el = obj.get(key) ?: return null
        if (el.isJsonNull) return null
        if (!el.isJsonPrimitive) return null
        val p = el.asJsonPrimitive
        return when {
            p.isBoolean -> if (p.asBoolean) "1" else "0"
            // asInt truncates, so 2 gives "1" and 0.4 gives "0".
            p.isNumber -> if (p.asInt != 0) "1" else "0"
            else -> normalize(p.asString)
        }
    }
}
