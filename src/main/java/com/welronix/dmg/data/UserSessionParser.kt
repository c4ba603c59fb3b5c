/*
 * Turns API JSON into a UserSession. parseClient finds the object that holds the user fields,
 * reads the auth flag, like flag and album by hand, maps the rest with Gson, then merges the
 * hand-read values back in. parseOrThrow is for callers that need a non-null result.
 */
package com.welronix.dmg.data

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.welronix.dmg.network.ApiJson

object UserSessionParser {
    private const val TAG = "[DMGParse]"

    /**
     * Returns null when the key is absent, so the caller falls back to session.userAlbum. Returns
     * an empty list for JSON null or a non-array. Items that fromJson cannot map are dropped.
     */
    private fun readAlbumList(obj: JsonObject): List<SerFile>? {
        val albumEl = obj.get("userAlbum") ?: return null
        if (albumEl.isJsonNull) return emptyList()
        if (!albumEl.isJsonArray) {
            Log.w(TAG, "userAlbum unexpected type=${albumEl.javaClass.simpleName}")
            return emptyList()
        }
        val arr = albumEl.asJsonArray
        return buildList {
            arr.forEach { item ->
                ApiJson.fromJson(item, SerFile::class.java)?.let { add(it) }
            }
        }
    }

    /** 无 userToken/userId 时，取嵌套的 user 对象 */
    private fun resolveClientObject(obj: JsonObject): JsonObject {
        if (obj.has("userToken") || obj.has("userId")) return obj
        if (obj.has("user")) {
            val nested = obj.get("user")
            if (nested != null && nested.isJsonObject) {
                return obj.getAsJsonObject("user")
            }
        }
        // If user is absent or not an object, parsing continues on the outer object.
        return obj
    }

    fun parseClient(raw: JsonElement?): UserSession? {
        return try {
            val obj = ApiJson.parseJsonObject(raw) ?: return null
            val clientObj = resolveClientObject(obj)
            val isAuthFlag = DmgFlag.readFlag(clientObj, "userIsAuth")
            val isLikeFlag = DmgFlag.readFlag(clientObj, "userIsLike")
            val albumParsed = readAlbumList(clientObj)
            // The copy keeps the caller's JSON unchanged. Stripping these keys means their raw
            // shapes never reach Gson's mapping of UserSession.
            val pruned = clientObj.deepCopy()
            pruned.remove("userIsLike")
            pruned.remove("userIsAuth")
            pruned.remove("userAlbum")
            val session = ApiJson.fromJson(pruned, UserSession::class.java) ?: run {
                Log.w(TAG, "fromJson null keys=${clientObj.keySet()}")
                return null
            }
            // Hand-read values take priority. The session's own fields are used only where a read
            // returned null.
            session.copy(
                userIsAuth = UserSession.normalizeIsAuth(isAuthFlag ?: session.userIsAuth),
                userIsLike = UserSession.normalizeIsLike(isLikeFlag ?: session.userIsLike),
                userAlbum = albumParsed ?: session.userAlbum,
            )
        } catch (e: Exception) {
            Log.w(TAG, "parseClient failed rawType=${raw?.javaClass?.simpleName}", e)
            null
        }
    }

    fun parseMap(raw: JsonElement?): Map<String, Any?>? = ApiJson.parseMap(raw)

    /**
     * A null parse is logged with action and then thrown. A blank userToken only logs a warning.
     */
    fun parseOrThrow(raw: JsonElement?, action: String): UserSession {
        val session = parseClient(raw)
            ?: run {
                Log.e(TAG, "$action parseClient null rawType=${raw?.javaClass?.simpleName}")
                throw IllegalStateException("用户数据解析失败")
            }
        val token = session.userToken
        if (token.isNullOrBlank()) {
            Log.w(TAG, "$action userToken empty userId=${session.userId}")
        }
        return session
    }
}
