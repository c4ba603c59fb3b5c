/*
 * Turns a like/fan response payload into user sessions, accepting either a bare JSON array or an
 * object whose likeDetail field holds the array. Null, JsonNull, primitives or a missing
 * likeDetail give an empty list and a warning. Each element goes through
 * UserSessionParser.parseClient, and elements it rejects are counted and dropped, so one bad entry
 * does not empty the list.
 */
package com.welronix.dmg.data

import android.util.Log
import com.google.gson.JsonElement

/** 解析数组，或对象中的 likeDetail 数组。 */
object LikeFansParser {
    private const val TAG = "[DMGLikeFans]"

    fun parseList(resultData: JsonElement?): List<UserSession> {
        if (resultData == null || resultData.isJsonNull) {
            Log.w(TAG, "parseList resultData null")
            return emptyList()
        }
        val array = when {
            resultData.isJsonArray -> resultData.asJsonArray
            resultData.isJsonObject -> {
                val obj = resultData.asJsonObject
                // A likeDetail set to JSON null is treated as missing; one that is present but not
                // an array makes asJsonArray throw instead.
                val arr = obj.get("likeDetail")?.takeIf { !it.isJsonNull }?.asJsonArray
                if (arr == null) {
                    Log.w(TAG, "parseList missing likeDetail keys=${obj.keySet()}")
                }
                arr
            }
            else -> {
                Log.w(TAG, "parseList unexpected type=${resultData.javaClass.simpleName}")
                null
            }
        } ?: return emptyList()
        val out = ArrayList<UserSession>()
        // Used only for the summary log, where rawSize equals parsed plus fail.
        var fail = 0
        for (element in array) {
            val user = UserSessionParser.parseClient(element)
            if (user != null) {
                out.add(user)
            } else {
                fail++
            }
        }
        Log.d(TAG, "parseList rawSize=${array.size()} parsed=${out.size} fail=$fail")
        return out
    }
}
