/*
 * At process start, this sets up the local config, server config and HTTP managers in that order,
 * then checks the bundled assets and starts tracking activity lifecycles.
 */
package com.welronix.dmg

import android.app.Application
import android.util.Log

import app.dialog.DmgImageNames
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.data.DmgServerConfigManager
import com.welronix.dmg.network.DmgCommonHttp
import lifecycle.ActivityLifecycleTracker

class DmgApplication : Application() {
    /** Registered for activity lifecycle callbacks in [onCreate]. */
    val activityTracker = ActivityLifecycleTracker()

    override fun onCreate() {
        super.onCreate()
        DmgConfigManager.init(this)
        DmgServerConfigManager.init(this)
        DmgCommonHttp.init(this)
        // The asset check only logs its result, so a missing file never stops startup.
        checkBundledAssets()
        registerActivityLifecycleCallbacks(activityTracker)
    }

    /**
     * Checks that every asset listed in [DmgImageNames] can be opened, and logs the missing ones
     * in a single message.
     */
    private fun checkBundledAssets() {
        val missing = DmgImageNames.imageNames.filter { name ->
            try {
                // The test opens each asset and closes it at once; any exception, not only a
                // missing file, marks the name as missing.
                assets.open(name).close()
                false
            } catch (e: Exception) {
                true
            }
        }
        if (missing.isEmpty()) {
            Log.d("[DMGAssets]", "all required assets present (${DmgImageNames.imageNames.size})")
        } else {
            Log.e(
                "[DMGAssets]",
                "missing assets (${missing.size}): ${missing.joinToString()} — commit 到 app/src/main/assets " +
                    "或设置 DMG_IOS_REPO 后执行 syncDmgAssets",
            )
        }
    }
}
