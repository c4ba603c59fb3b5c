/*
 * Walks a user-detail response down to userInfoDetail.userInfo and hands that element to
 * UserSessionParser.parseClient, returning its UserSession. When any level is missing, it logs the
 * keys that were present and returns null instead of throwing.
 */
package com.welronix.dmg.data

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.welronix.dmg.network.ApiJson

object UserDetailParser {
    private const val TAG = "[DMGPersonShow]"

    fun parseUserInfo(root: JsonElement?): UserSession? {
        val body = ApiJson.parseJsonObject(root) ?: run {
            Log.w(TAG, "parseUserInfo root null")
            return null
        }
        val detail = body.get("userInfoDetail")?.takeIf { it.isJsonObject }?.asJsonObject ?: run {
            Log.w(TAG, "parseUserInfo userInfoDetail missing keys=${body.keySet()}")
            return null
        }
        // get returns null only when the key is absent; a JSON null value is still passed on to
        // parseClient.
        val userInfo = detail.get("userInfo") ?: run {
            Log.w(TAG, "parseUserInfo userInfo missing keys=${detail.keySet()}")
            return null
        }
        val session = UserSessionParser.parseClient(userInfo)
        Log.i(TAG, "parseUserInfo userId=${session?.userId} nick=${session?.userNickName}")
        return session
    }
}
