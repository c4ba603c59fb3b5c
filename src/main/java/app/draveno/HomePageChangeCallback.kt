/*
 * Page 0 restarts the tree hole auto-scroll schedule. Page 1 reloads only if it never loaded or
 * its stored config version differs. It stores the current version before reloading, so a later
 * selection with no change skips the reload. Other positions do nothing.
 */
package app.draveno

import androidx.viewpager2.widget.ViewPager2
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.ui.home.HomeActivity

/**
 * 切换页面时刷新树洞页，或在配置版本变化后重新加载运势页。
 */
class HomePageChangeCallback(
    private val activity: HomeActivity,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> activity.shownPage(activity.draveNoFragment).scheduleAutoScroll()
            1 -> {
                val fragment = activity.shownPage(activity.luckFragment)
                if (!fragment.loaded || fragment.configVersion != DmgConfigManager.configVersion) {
                    fragment.configVersion = DmgConfigManager.configVersion
                    fragment.reload()
                }
            }
        }
    }
}
