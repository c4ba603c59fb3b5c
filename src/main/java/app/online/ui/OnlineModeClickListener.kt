/*
 * Switches the online list between its two sort modes, where mode 0 means activity and any other
 * value means distance. A click only has an effect when the activity's sortType differs from the
 * target mode. It then updates sortType, the two matching config flags and the saved config, and
 * then refreshes the segment tabs and reloads the list.
 */
package app.online.ui

import android.view.View
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.ui.online.OnlineActivity

/**
 * 附近在线「活跃值 / 距离」段控切换（与 [OnlineActivity] 列表重载绑定）。
 */
class OnlineModeClickListener(
    private val activity: OnlineActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Clicking the tab that is already selected does nothing, so it does not save the
                // config again or reload the list.
                if (activity.sortType != 0) {
                    activity.sortType = 0
                    DmgConfigManager.config.isDistanceOnline = false
                    DmgConfigManager.config.isActiveOnline = true
                    // The config is saved before the tabs update and the list reloads.
                    DmgConfigManager.save()
                    activity.updateSegmentTabs()
                    activity.reload()
                }
            }
            else -> {
                // Same steps as mode 0 with the flags swapped: distanceOnline becomes true and
                // activeOnline becomes false.
                if (activity.sortType != 1) {
                    activity.sortType = 1
                    DmgConfigManager.config.isDistanceOnline = true
                    DmgConfigManager.config.isActiveOnline = false
                    DmgConfigManager.save()
                    activity.updateSegmentTabs()
                    activity.reload()
                }
            }
        }
    }
}
