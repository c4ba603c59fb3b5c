/*
 * Stores device identity, login session, consent flags, cached location and ad or chat counters in
 * one private SharedPreferences file. Every property and helper reads or writes a single key from
 * the companion object, returning null, false or 0 when the key has never been written. All writes
 * use commit(), so the value is on disk before the call returns. saveLoginSession sets the token
 * and logged-in flag that clearSession later removes, while account and password persist across
 * both.
 */
package com.welronix.dmg.data

import android.content.Context
import java.util.UUID

class DmgPrefs(context: Context) {
    /**
     * Using applicationContext keeps this object from holding on to whatever Activity or Service
     * constructed it.
     */
    private val sp = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getOrCreateDeviceId(): String {
        // A stored but blank ID is treated as missing and replaced; otherwise the first generated
        // UUID is returned on every later call.
        sp.getString(KEY_DEVICE_ID, null)?.let { if (!it.isBlank()) return it }
        val id = UUID.randomUUID().toString()
        sp.edit().putString(KEY_DEVICE_ID, id).commit()
        return id
    }

    var token: String?
        get() = sp.getString(KEY_TOKEN, null)
        set(value) { sp.edit().putString(KEY_TOKEN, value).commit() }

    var account: String?
        get() = sp.getString(KEY_ACCOUNT, null)
        set(value) { sp.edit().putString(KEY_ACCOUNT, value).commit() }

    var password: String?
        get() = sp.getString(KEY_PASSWORD, null)
        set(value) { sp.edit().putString(KEY_PASSWORD, value).commit() }

    /**
     * Set to true by saveLoginSession and reset to false by clearSession removing its key.
     */
    var isLoggedIn: Boolean
        get() = sp.getBoolean(KEY_LOGINED, false)
        set(value) { sp.edit().putBoolean(KEY_LOGINED, value).commit() }

    var loginAgreed: Boolean
        get() = sp.getBoolean(KEY_LOGIN_AGREE, false)
        set(value) { sp.edit().putBoolean(KEY_LOGIN_AGREE, value).commit() }

    var lastIsClickCommit: Boolean
        get() = sp.getBoolean(KEY_LAST_IS_CLICK, false)
        set(value) { sp.edit().putBoolean(KEY_LAST_IS_CLICK, value).commit() }

    var userLatitude: String?
        get() = sp.getString(KEY_LAT, null)
        set(value) { sp.edit().putString(KEY_LAT, value).commit() }

    var userLongitude: String?
        get() = sp.getString(KEY_LOT, null)
        set(value) { sp.edit().putString(KEY_LOT, value).commit() }

    var userProvince: String?
        get() = sp.getString(KEY_PROVINCE, null)
        set(value) { sp.edit().putString(KEY_PROVINCE, value).commit() }

    var userCity: String?
        get() = sp.getString(KEY_CITY, null)
        set(value) { sp.edit().putString(KEY_CITY, value).commit() }

    var freeChatMessageCount: Int
        get() = sp.getInt(KEY_HAS_FREE_CHAT_NUMBERS, 0)
        set(value) { sp.edit().putInt(KEY_HAS_FREE_CHAT_NUMBERS, value).commit() }

    /**
     * Reads the count (0 if unset) then writes it back plus one, e.g. 0 becomes 1 on the first
     * call.
     */
    fun incrementFreeChatMessageCount() {
        freeChatMessageCount = freeChatMessageCount + 1
    }

    var splashPrivacyAgreed: Boolean
        get() = sp.getBoolean(KEY_SPLASH_PRIVACY_AGREED, false)
        set(value) { sp.edit().putBoolean(KEY_SPLASH_PRIVACY_AGREED, value).commit() }

    /** 是否已自动请求过一次定位 */
    var locationAutoAsked: Boolean
        get() = sp.getBoolean(KEY_LOCATION_AUTO_ASKED, false)
        set(value) { sp.edit().putBoolean(KEY_LOCATION_AUTO_ASKED, value).commit() }

    /**
     * Each dayKey gets its own key, e.g. dayKey "d1" uses DMGVideoAdNumbers_d1, so a new key
     * starts at 0.
     */
    fun getVideoAdCountToday(dayKey: String): Int = sp.getInt(KEY_VIDEO_AD_PREFIX + dayKey, 0)
    fun incrementVideoAdCountToday(dayKey: String) {
        val n = getVideoAdCountToday(dayKey) + 1
        sp.edit().putInt(KEY_VIDEO_AD_PREFIX + dayKey, n).commit()
    }

    fun cacheAccountAndPassword(account: String, password: String) {
        sp.edit()
            .putString(KEY_ACCOUNT, account)
            .putString(KEY_PASSWORD, password)
            .commit()
    }

    /**
     * Only the account changes; any cached password is left as it was.
     */
    fun cacheAccountOnly(account: String) {
        sp.edit().putString(KEY_ACCOUNT, account).commit()
    }

    /**
     * 写入登录会话：有值才覆盖对应项，并标记为已登录。
     */
    fun saveLoginSession(token: String?, account: String?, password: String?) {
        // All puts go into one editor, so the whole session is written by a single commit; e.g.
        // saveLoginSession("t", null, null) keeps the old account and password.
        val e = sp.edit()
        token?.let { e.putString(KEY_TOKEN, it) }
        account?.let { e.putString(KEY_ACCOUNT, it) }
        password?.let { e.putString(KEY_PASSWORD, it) }
        e.putBoolean(KEY_LOGINED, true)
        e.commit()
    }

    fun saveLocation(latitude: String, longitude: String, province: String, city: String) {
        sp.edit()
            .putString(KEY_LAT, latitude)
            .putString(KEY_LOT, longitude)
            .putString(KEY_PROVINCE, province)
            .putString(KEY_CITY, city)
            .commit()
    }

    /** 清除会话：移除登录标志与 token */
    fun clearSession() {
        // Account and password are not removed, so they remain cached for a later login;
        // afterwards token is null and isLoggedIn is false.
        sp.edit()
            .remove(KEY_LOGINED)
            .remove(KEY_TOKEN)
            .commit()
    }

    /** 最后一次广告时间戳（秒） */
    var lastAdTimestampSec: Long
        get() = sp.getLong(KEY_LAST_AD_TIMESTAMP_SEC, 0L)
        set(value) { sp.edit().putLong(KEY_LAST_AD_TIMESTAMP_SEC, value).commit() }

    /**
     * These strings are the stored key names; renaming one makes values already saved under the
     * old name unreadable.
     */
    companion object {
        private const val PREF_NAME = "dmg_prefs"
        private const val KEY_DEVICE_ID = "DMGDeviceId"
        private const val KEY_TOKEN = "DMGToken"
        private const val KEY_ACCOUNT = "DMGAccount"
        private const val KEY_PASSWORD = "DMGPwd"
        private const val KEY_LOGINED = "DMGLogined"
        private const val KEY_LOGIN_AGREE = "DMGLoginAgree"
        private const val KEY_LAST_IS_CLICK = "DMGLastIsClickCommit"
        private const val KEY_LAT = "DMGLat"
        private const val KEY_LOT = "DMGLot"
        private const val KEY_PROVINCE = "DMGProvince"
        private const val KEY_CITY = "DMGCity"
        private const val KEY_HAS_FREE_CHAT_NUMBERS = "DMGHasFreeChatNumbers"
        private const val KEY_SPLASH_PRIVACY_AGREED = "DMGSplashPrivacyAgreed"
        private const val KEY_LOCATION_AUTO_ASKED = "DMGLocationAutoAsked"
        private const val KEY_LAST_AD_TIMESTAMP_SEC = "DMGLastAdTimeStamp"
        private const val KEY_VIDEO_AD_PREFIX = "DMGVideoAdNumbers_"
    }
}
