/*
 * Holds the signed-in user and the raw login response map in process-wide fields, and keeps them
 * in step with stored prefs and the HTTP token. Login flows go through applyLogin or
 * refreshFromServer. Profile edits use patchCurrent and the body builders, which copy the stored
 * payload and overlay the changed fields. logout clears all of it, then signs out of the IM kit.
 */
package com.welronix.dmg.data

import android.util.Log
import com.google.gson.JsonElement
import com.welronix.dmg.api.DmgSerInterface
import com.welronix.dmg.network.ApiJson
import com.welronix.dmg.network.DmgCommonHttp
import com.netease.yunxin.kit.corekit.im2.IMKitClient
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback

object SessionManager {
    /**
     * Volatile, so a new value written on one thread is seen by readers on other threads.
     */
    @Volatile
    var currentUser: UserSession? = null

    /**
     * Key/value map from the login response that update bodies are built on; it is null before
     * login and after logout.
     */
    @Volatile
    var loginPayload: Map<String, Any?>? = null

    fun captureLoginPayload(element: JsonElement?) {
        loginPayload = UserSessionParser.parseMap(element)
        Log.d(TAG, "captureLoginPayload keys=${loginPayload?.size ?: 0}")
    }

    fun mergePayload(updates: Map<String, Any?>) {
        // Works on a copy and then swaps the reference, so maps already handed out are not
        // altered. With no payload yet, the updates alone become the payload.
        val merged = loginPayload?.toMutableMap() ?: linkedMapOf()
        updates.forEach { (key, value) -> merged[key] = value }
        loginPayload = merged
    }

    fun buildFullUpdateBody(overrides: Map<String, Any?>): Map<String, Any?> {
        val merged = linkedMapOf<String, Any?>()
        loginPayload?.let { merged.putAll(it) }
        // Later keys win: payload {userSex: 1, userNickName: a} with overrides {userNickName: b}
        // gives {userSex: 1, userNickName: b}, keeping the payload's key order.
        overrides.forEach { (key, value) -> merged[key] = value }
        return merged
    }

    fun buildUpdateUserBody(
        userAvatar: String,
        userSex: String,
        userNickName: String,
    ): Map<String, Any?> {
        // Returns a fresh map, so loginPayload itself is left unchanged.
        val merged = linkedMapOf<String, Any?>()
        loginPayload?.let { merged.putAll(it) }
        merged["userAvatar"] = userAvatar
        merged["userSex"] = userSex
        merged["userNickName"] = userNickName
        return merged
    }

    fun applyLogin(
        prefs: DmgPrefs,
        user: UserSession,
        account: String? = null,
        password: String? = null,
    ) {
        currentUser = user
        val token = user.userToken
        // A blank token is not pushed to the HTTP layer, so any earlier token stays there; prefs
        // still receive the raw value.
        if (!token.isNullOrBlank()) {
            DmgCommonHttp.prefs().token = token
        }
        prefs.saveLoginSession(
            token = token,
            account = account ?: user.userAccount,
            password = password,
        )
        Log.d(
            TAG,
            "applyLogin userId=${user.userId} token=${if (!token.isNullOrBlank()) "ok" else "EMPTY"}",
        )
    }

    suspend fun refreshFromServer(prefs: DmgPrefs): UserSession {
        // If autoLogin throws, no session state here is changed.
        val user = DmgSerInterface.autoLogin()
        applyLogin(prefs, user)
        return user
    }

    fun logout(prefs: DmgPrefs) {
        // Local state is cleared first, so it is gone even when the IM check below returns early.
        currentUser = null
        loginPayload = null
        DmgCommonHttp.prefs().token = null
        prefs.clearSession()
        Log.i("[DMGKickTrace]", "logout begin account=${IMKitClient.account()} hasLogin=${IMKitClient.hasLogin()}")
        if (!IMKitClient.hasLogin()) {
            Log.w("[DMGKickTrace]", "logout skipped not logged in")
            return
        }
        IMKitClient.logout(object : FetchCallback<Void> {
            override fun onSuccess(data: Void?) {}

            override fun onError(errorCode: Int, errorMsg: String?) {}
        })
    }

    /**
     * The nickname is not checked; only a missing or blank avatar or sex asks for completion.
     */
    fun needsProfileComplete(user: UserSession): Boolean {
        val avatar = user.userAvatar
        val sex = user.userSex
        return avatar.isNullOrBlank() || sex.isNullOrBlank()
    }

    fun patchCurrent(user: UserSession): UserSession {
        currentUser = user
        // Only an existing payload is patched. Null fields on user are stored as null values, not
        // removed.
        loginPayload?.let { base ->
            val m = base.toMutableMap()
            m["userAvatar"] = user.userAvatar
            m["userSex"] = user.userSex
            m["userNickName"] = user.userNickName
            loginPayload = m
        }
        return user
    }

    /** 从缓存 session 或登录载荷中解析当前用户 ID。 */
    fun resolveUserId(): String? {
        // A null, blank or whitespace-only id falls through to the payload's userId.
        val fromSession = currentUser?.userId?.trim().orEmpty()
        if (fromSession.isNotEmpty()) return fromSession
        return ApiJson.readAnyAsString(loginPayload?.get("userId"))
    }

    private const val TAG = "[DMGSession]"
}
