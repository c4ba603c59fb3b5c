/*
 * Counts the activities in the foreground for youth mode: YouthMode.activeCount and resumeTimeMs
 * follow resumes and pauses, and each pause that leaves no activity in front adds the elapsed time
 * to today's stored total. A screen in YouthMode.BLOCKED_ACTIVITIES that resumes while the gate is
 * closed is refused and finished.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import app.dialog.YouthMode

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        if (YouthMode.activeCount <= 0) {
            YouthMode.activeCount = 0
            YouthMode.resumeTimeMs = SystemClock.elapsedRealtime()
        }
        YouthMode.activeCount++
        if (activity.javaClass.simpleName in YouthMode.BLOCKED_ACTIVITIES && YouthMode.rejectSocial(activity)) {
            activity.finish()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (YouthMode.activeCount <= 0) return
        if (YouthMode.activeCount == 1) {
            // getUsedMs still includes the running session while the count is positive.
            val used = YouthMode.getUsedMs(activity)
            if (YouthMode.isYouthModeOn(activity)) {
                activity.applicationContext.getSharedPreferences("dmg_prefs", Context.MODE_PRIVATE).edit()
                    .putString("DMGYouthModeDay", YouthMode.todayKey())
                    .putLong("DMGYouthModeUsedMs", used)
                    .apply()
            }
            YouthMode.resumeTimeMs = 0L
        }
        YouthMode.activeCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
