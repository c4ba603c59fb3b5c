/*
 * Holds the server-delivered configuration for the app process and drives the prompts that depend
 * on it. init must run first because it stores the application context and the "dmg_prefs" store.
 * Without init, applyFromMap still replaces settings but skips the IM login and ad SDK hooks, and
 * the prefs-based prompts return early. applyFromMap rebuilds settings from a raw map, passing
 * every field through readString or readInt so that missing or mistyped keys become "" or 0.
 * Activities then call showPostConfigAlerts and checkUserDataIntegrity, which read settings, the
 * current session user and flags kept in prefs.
 */
package com.welronix.dmg.data

import app.ad.AdSdkInit
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.common.AppUtils
import com.welronix.dmg.R
import com.welronix.dmg.network.ApiJson
import com.welronix.dmg.ui.config.ConfigActivity
import com.welronix.dmg.ui.person.PersonEditActivity
import app.dialog.ButtonSpec
import app.dialog.showAlert
import app.dialog.showConfirm
import app.im.NimAccountLogin
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DmgServerConfigManager {
    private const val TAG = "[DMGServerConfig]"
    private var appContext: Context? = null
    private var prefs: SharedPreferences? = null

    /**
     * Replaced wholesale by each applyFromMap and never changed field by field; until the first
     * apply it holds the DmgServerSettings defaults.
     */
    var settings: DmgServerSettings = DmgServerSettings()
        private set

    /**
     * The match ignores case, so "NIM" or "Nim" also select this channel; an absent key reads as
     * "" and gives false.
     */
    fun isNimChannel(): Boolean = settings.imChannel.equals("nim", ignoreCase = true)

    /**
     * Only an exact 1 enables it; the 0 from a missing key, or any other number, disables it.
     */
    fun shouldShowOnlineLoginTime(): Boolean = settings.showOnlineTime == 1

    fun init(context: Context) {
        appContext = context.applicationContext
        prefs = context.applicationContext.getSharedPreferences("dmg_prefs", Context.MODE_PRIVATE)
    }

    fun applyFromMap(raw: Map<String, Any?>) {
        Log.d("[DMGAd]", "applyFromMap chatAdTimesNew raw=${raw["chatAdTimesNew"]} javaType=${raw["chatAdTimesNew"]?.javaClass?.name} containsKey=${raw.containsKey("chatAdTimesNew")}")
        Log.d("[DMGAd]", "applyFromMap compare freeChatNumbers raw=${raw["freeChatNumbers"]} chatAdTimesNew raw=${raw["chatAdTimesNew"]}")
        // Every field is rebuilt from raw, so a key missing from this map resets that field to ""
        // or 0 rather than keeping the earlier value.
        settings = DmgServerSettings(
            apnsId = readInt(raw, "apnsId"),
            imAppId = readInt(raw, "imAppId"),
            imSecretKey = readString(raw, "imSecretKey"),
            appMode = readString(raw, "appMode"),
            adLimitTime = readString(raw, "adLimitTime"),
            adLimitTimeWoman = readString(raw, "adLimitTimeWoman"),
            isWomanShowAd = readString(raw, "isWomanShowAd"),
            dtLimitTime = readString(raw, "dtLimitTime"),
            isShowAppStoreCommit = readString(raw, "appStoreCommit"),
            staticAppStoreCommit = readString(raw, "staticAppStoreCommit"),
            adMode = readInt(raw, "adMode"),
            adModeTimes = readInt(raw, "adModeTimes"),
            vipIsShowAds = readInt(raw, "vipIsShowAds"),
            isShowSystemCommit = readInt(raw, "isShowSystemCommit"),
            backGroundLimit = readInt(raw, "backGroundLimit"),
            offendingWordsCheck = readInt(raw, "offendingWordsCheck"),
            chatImageCheck = readInt(raw, "chatImageCheck"),
            showStaticMode = readInt(raw, "showStaticMode"),
            staticModeChatNumbersLimit = readInt(raw, "staticModeChatNumbersLimit"),
            freeChatNumbers = readInt(raw, "freeChatNumbers"),
            chatAdTipNew = readString(raw, "chatAdTipNew"),
            chatAdTimesNew = readInt(raw, "chatAdTimesNew"),
            offendingWords = readString(raw, "offendingWords"),
            appStoreReviewTip = readString(raw, "appStoreReviewTip"),
            nimAppKey = readString(raw, "nimAppKey"),
            imChannel = readString(raw, "imChannel"),
            nimToken = readString(raw, "nimToken"),
            appId = readString(raw, "appId"),
            version = readInt(raw, "version"),
            alertSysContent = readString(raw, "alertSysContent"),
            alertFirstUseContent = readString(raw, "alertFirstUseContent"),
            alertStaticContent = readString(raw, "alertStaticContent"),
            isAlertShow = readInt(raw, "isAlertShow"),
            showOnlineTime = readInt(raw, "showOnlineTime"),
            csjAppID = readString(raw, "csjAppID"),
            csjAdSplashId = readString(raw, "csjAdSplashId"),
            csjAdRewardVideo = readString(raw, "csjAdRewardVideo"),
            csjAdNative = readString(raw, "csjAdNative"),
            csjChatAdNative = readString(raw, "csjChatAdNative"),
        )
        // The token is logged only as its length and a masked preview: "abcdef" becomes "ab***ef",
        // four or fewer characters become "***", and blank becomes "(empty)".
        val tk = settings.nimToken.trim()
        val tkPreview = when {
            tk.isEmpty() -> "(empty)"
            tk.length <= 4 -> "***"
            else -> tk.take(2) + "***" + tk.takeLast(2)
        }
        val kLen = settings.nimAppKey.trim().length
        android.util.Log.i(
            "[DMGNimIM]",
            "config nimAppKeyLen=" + kLen + " nimTokenLen=" + tk.length + " nimTokenPreview=" + tkPreview + " imChannel=" + settings.imChannel,
        )
        Log.d(TAG, "applyFromMap offendingWordsCheck=${settings.offendingWordsCheck}")
        Log.d("[DMGAd]", "config applyFromMap csjAppID=${settings.csjAppID.take(4)}*** splashId=${settings.csjAdSplashId} rewardId=${settings.csjAdRewardVideo} nativeId=${settings.csjAdNative} chatNativeId=${settings.csjChatAdNative} freeChat=${settings.freeChatNumbers} chatAdTimesNew=${settings.chatAdTimesNew} appMode=${settings.appMode} version=${settings.version}")
        // These hooks run after settings is replaced, so they see the new values; they are skipped
        // when init has not been called.
        appContext?.let { ctx ->
            NimAccountLogin.onServerConfigReady(ctx)
        }
        appContext?.let { ctx ->
            Log.d("[DMGAd]", "onServerConfigUpdated trigger init")
            AppUtils.logConfigSnapshot("onServerConfigUpdated")
            AdSdkInit.initIfNeeded(ctx.applicationContext)
        }
    }

    /**
     * 配置加载后显示使用须知与版本弹窗。
     */
    fun showPostConfigAlerts(activity: FragmentActivity) {
        // Both are requested in the same call, so the use-introduction alert and the version or
        // notice alert can appear together.
        showUseIntroduce(activity)
        checkAlert(activity)
    }

    /** 远端版本高于本地构建时提示更新，否则按配置显示静态公告。 */
    private fun checkAlert(activity: FragmentActivity) {
        // A fixed local build number compared with settings.version: a remote value of 42 gives 41
        // < 42 and the update alert, while the 0 from a missing key never triggers it.
        val local = 41
        val remote = settings.version
        Log.d(TAG, "checkAlert localBuild=$local remoteVersion=$remote")
        if (local < remote) {
            // Blank server text falls back to the bundled default update message.
            val msg = settings.alertSysContent.ifBlank {
                activity.getString(R.string.server_config_update_default)
            }
            showAlert(
                activity,
                message = msg,
                left = null,
                right = ButtonSpec(activity.getString(R.string.confirm)) {
                    openAppStore(activity, settings.appId)
                },
            )
        } else if (settings.isAlertShow != 0 && settings.alertStaticContent.isNotBlank()) {
            showConfirm(activity, settings.alertStaticContent)
        }
    }

    private fun openAppStore(activity: Activity, appId: String) {
        val pkg = activity.packageName
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage("com.android.vending")
        }
        if (market.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(market)
            Log.d(TAG, "openAppStore via com.android.vending pkg=$pkg")
            return
        }
        val marketAny = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (marketAny.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(marketAny)
            Log.d(TAG, "openAppStore via market pkg=$pkg appId=$appId")
            return
        }
        Log.w(TAG, "openAppStore no market app pkg=$pkg")
    }

    /** 使用须知，标记写入后不再弹出。 */
    private fun showUseIntroduce(activity: FragmentActivity) {
        // Without init there is no store, and the alert is never shown.
        val store = prefs ?: return
        if (store.getBoolean("DMGUseIntroduceTipsShow", false)) return
        // The flag is written from onDismiss rather than from either button, so both choices stop
        // later prompts once the dialog closes.
        showAlert(
            activity,
            message = activity.getString(R.string.server_config_use_intro_message),
            left = ButtonSpec(activity.getString(R.string.server_config_got_it), null),
            right = ButtonSpec(activity.getString(R.string.server_config_go_settings)) {
                activity.startActivity(Intent(activity, ConfigActivity::class.java))
            },
            onDismiss = {
                store.edit().putBoolean("DMGUseIntroduceTipsShow", true).apply()
            },
        )
    }

    fun checkUserDataIntegrity(activity: FragmentActivity) {
        val store = prefs ?: return
        // One boolean per calendar day, keyed by the formatted date, so a marked day suppresses
        // the prompt until the date string changes; each marked day adds a new key.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        if (store.getBoolean(today, false)) return
        val decorView = activity.window?.decorView ?: return
        // Runs one second later through the decor view's message queue; the date key captured now
        // is the one written later, even if the day rolls over in between.
        decorView.postDelayed({
            runUserDataIntegrityCheck(activity, store, today)
        }, 1000L)
    }

    /** 资料不完整时提示补全，当天不再重复提示。 */
    fun runUserDataIntegrityCheck(activity: FragmentActivity, store: SharedPreferences, today: String) {
        // With no logged-in user, no prompt appears and no flag is written, so the check runs
        // again on the next call.
        val user = SessionManager.currentUser ?: return
        if (!isProfileIncomplete(user)) return
        // Only the two button callbacks write today's flag; this alert has no dismiss callback.
        showAlert(
            activity,
            message = activity.getString(R.string.server_config_profile_incomplete),
            left = ButtonSpec(activity.getString(R.string.cancel)) {
                store.edit().putBoolean(today, true).apply()
            },
            right = ButtonSpec(activity.getString(R.string.server_config_go_complete)) {
                store.edit().putBoolean(today, true).apply()
                activity.startActivity(Intent(activity, PersonEditActivity::class.java))
            },
        )
    }

    /** 任一必填为空或联系方式全部为空则需补全。 */
    private fun isProfileIncomplete(user: UserSession): Boolean {
        // All eight basic fields must be non-blank, plus at least one of mobile, QQ or WeChat; a
        // profile with every basic field filled and only WeChat set counts as complete.
        val complete =
            !user.userSex.isNullOrBlank() &&
                !user.userAvatar.isNullOrBlank() &&
                !user.userNickName.isNullOrBlank() &&
                !user.userSign.isNullOrBlank() &&
                !user.userAge.isNullOrBlank() &&
                !user.userJob.isNullOrBlank() &&
                !user.userHeight.isNullOrBlank() &&
                !user.userWeight.isNullOrBlank() &&
                (!user.userMobile.isNullOrBlank() ||
                    !user.userQq.isNullOrBlank() ||
                    !user.userWechat.isNullOrBlank())
        return !complete
    }

    /**
     * Null or absent values become "", and surrounding whitespace is trimmed.
     */
    private fun readString(raw: Map<String, Any?>, key: String): String =
        ApiJson.readAnyAsString(raw[key])?.trim().orEmpty()

    /** 兼容 Double/String 等。 */
    private fun readInt(raw: Map<String, Any?>, key: String): Int =
        readIntValue(raw[key]) ?: 0

    /**
     * Works from the string form so that numbers and numeric strings share one path: "1,000"
     * becomes 1000, "3.7" becomes 3 (truncated toward zero), "1e10" clamps to Int.MAX_VALUE, and
     * "abc" yields null, which readInt turns into 0.
     */
    private fun readIntValue(raw: Any?): Int? {
        if (raw == null) return null
        val s = ApiJson.readAnyAsString(raw)?.trim().orEmpty()
        if (s.isEmpty()) return null
        val cleaned = s.replace(",", "").replace(" ", "")
        cleaned.toDoubleOrNull()?.toInt()?.let { return it }
        return cleaned.toIntOrNull()
    }
}
