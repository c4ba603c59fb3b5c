/*
 * Ignores unselect and reselect; posting the shared runnable defers placing the indicator to a
 * later main-loop pass instead of doing it inside the selection callback.
 */
package app.draveno

import com.google.android.material.tabs.TabLayout
import com.welronix.dmg.ui.home.HomeActivity

/**
 * 监听 tab 选择变化，通过 post 更新底线位置。
 */
class HomeTabListener(
    private val activity: HomeActivity,
    private val listener: HomeTabRunnable,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.binding.tabLayout.post(listener)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
