/*
 * Decides whether a youth-mode user may open social screens, using a preference flag, the local
 * hour and a daily usage total. Daily usage adds the saved count for today's date key to the time
 * elapsed since resumeTimeMs, but only while activeCount is positive. Those two public fields are
 * shared state and must be kept up to date by the code that tracks foreground time. rejectSocial
 * is the gate callers use: it asks isRestricted and shows a toast when access is blocked.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.widget.Toast
import app.common.AdLoader
import com.welronix.dmg.R
import java.util.Calendar

/**
 * 青少年模式访问限制。
 *
 * - 深夜 [isNightTime]：22:00–06:00
 * - 单日使用时长上限 40 分钟（[isOverDailyLimit]）
 * - [BLOCKED_ACTIVITIES]：受限的社交页面
 */
object YouthMode {
    private const val KEY_YOUTH_MODE_ON = "DMGYouthModeOn"
    private const val KEY_USED_MS = "DMGYouthModeUsedMs"
    private const val KEY_DAY = "DMGYouthModeDay"

    /** 青少年模式下受限的页面类名。 */
    @JvmField
    val BLOCKED_ACTIVITIES = AdLoader.setOf(
        arrayOf(
            "LuckShowActivity", "LuckPublishActivity", "OnlineActivity",
            "ScoopActivity", "PersonShowActivity", "WhispersActivity",
            "ThemeActivity", "ThemePublishActivity", "ThemeDetailActivity",
            "MessagesActivity", "DmgChatActivity", "DmgContactsActivity",
            "PersonDynamicActivity",
            "LikeFansActivity",
        )
    )

    /** 前台计数；大于 0 时计入本次使用时长 */
    @JvmField
    var activeCount = 0

    /** 本次开始计时的 SystemClock.elapsedRealtime() */
    @JvmField
    var resumeTimeMs: Long = 0

    @JvmStatic
    fun isYouthModeOn(context: Context): Boolean {
        // Goes through the application context, so any Context reads the same preferences file.
        return context.applicationContext
            .getSharedPreferences("dmg_prefs", Context.MODE_PRIVATE)
            .getBoolean(KEY_YOUTH_MODE_ON, false)
    }

    /** 22:00–06:00 期间限制进入功能页。 */
    @JvmStatic
    fun isNightTime(youthMode: YouthMode): Boolean {
        // Uses the device's local time. Hours 22–23 and 0–5 count as night, so 05:59 is restricted
        // and 06:00 is not.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return hour >= 22 || hour < 6
    }

    @JvmStatic
    fun isOverDailyLimit(context: Context): Boolean =
        isYouthModeOn(context) && getUsedMs(context) >= 40 * 60 * 1000L

    @JvmStatic
    fun todayKey(): String {
        val calendar = Calendar.getInstance()
        // Builds a zero-padded yyyyMMdd key. Calendar months start at 0, hence the +1, so month
        // index 2 with day 5 gives "0305" for the last four digits.
        return "%04d%02d%02d".format(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
        )
    }

    /** 当天已用毫秒（含本次前台累计时长）。 */
    @JvmStatic
    fun getUsedMs(context: Context): Long {
        val prefs = context.applicationContext
            .getSharedPreferences("dmg_prefs", Context.MODE_PRIVATE)
        val today = todayKey()
        // Saved usage counts only when its stored day equals today, so the total drops to zero
        // after local midnight without any write.
        val saved = if (prefs.getString(KEY_DAY, "") == today) {
            prefs.getLong(KEY_USED_MS, 0L)
        } else {
            0L
        }
        // No live session time is added when youth mode is off, when no screen is counted as
        // active, or when no start time was recorded.
        if (!isYouthModeOn(context) || activeCount <= 0 || resumeTimeMs <= 0) return saved
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is not affected by wall-clock changes. For example, a saved 1,800,000
        // plus 600,000 since resume gives 2,400,000, which reaches the limit.
        val sessionMs = now - resumeTimeMs
        return saved + sessionMs
    }

    /** 青少年模式下当前是否限制进入社交功能。 */
    fun isRestricted(context: Activity): Boolean {
        // Returns before any time check when youth mode is off.
        if (!isYouthModeOn(context)) return false
        val night = isNightTime(this)
        val over = isOverDailyLimit(context)
        if (night || over) {
            Log.i(
                "DmgYouth",
                "isRestricted night=$night over=$over usedMs=${getUsedMs(context)}"
            )
        }
        return night || over
    }

    /** 统一拦截入口：被限制时 Toast 并返回 true，调用方应 return。 */
    fun rejectSocial(activity: Activity): Boolean {
        // Returns false so the caller continues normally; a true result means the toast was
        // already shown.
        if (!isRestricted(activity)) return false
        Log.i("DmgYouth", "rejectSocial from=${activity.javaClass.simpleName}")
        Toast.makeText(activity, R.string.youth_mode_blocked, Toast.LENGTH_SHORT).show()
        return true
    }
}
