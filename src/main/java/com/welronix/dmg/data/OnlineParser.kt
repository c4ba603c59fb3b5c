/*
 * Turns online-user resultData into a list of UserSession, accepting either a bare array or an
 * object holding a cityUserInfo array. Null input, an object without cityUserInfo, or any other
 * element type gives an empty list. Elements that parseClient rejects are skipped and counted.
 */
package com.welronix.dmg.data

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonElement

object OnlineParser {

    private const val TAG = "[DMGOnline]"

    /**
     * resultData（数组，或根对象下 cityUserInfo 数组）→ UserSession 列表
     */
    fun parseList(resultData: JsonElement?): List<UserSession> {
        if (resultData == null || resultData.isJsonNull) {
            Log.w(TAG, "parseList resultData null")
            return emptyList()
        }

        val arr: JsonArray = when {
            resultData.isJsonArray -> resultData.asJsonArray
            resultData.isJsonObject -> {
                val root = resultData.asJsonObject
                val fromCityInfo = root.get("cityUserInfo")?.takeIf { !it.isJsonNull }?.asJsonArray
                if (fromCityInfo != null) fromCityInfo
                else {
                    Log.w(TAG, "parseList missing cityUserInfo keys=${root.keySet()}")
                    return emptyList()
                }
            }
            else -> {
                Log.w(TAG, "parseList unexpected type=${resultData::class.java.simpleName}")
                return emptyList()
            }
        }

        Log.d(TAG, "parseList cityUserInfo rawSize=${arr.size()}")

        // Counts elements for which parseClient returns null: five elements with two rejects give
        // three users and failed=2.
        var failedCount = 0
        val users = buildList {
            for (el in arr) {
                val u = UserSessionParser.parseClient(el)
                if (u == null) failedCount++
                if (u != null) add(u)
            }
        }

        // Logs the first element as a sample whenever anything failed, even when that element is
        // not one of the failures.
        if (failedCount > 0 && arr.size() > 0) {
            Log.w(TAG, "parseList sample[0]=${arr.get(0)}")
        }
        Log.d(TAG, "parseList parsed=${users.size} failed=$failedCount")
        return users
    }
}
