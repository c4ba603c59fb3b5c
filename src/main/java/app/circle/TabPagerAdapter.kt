/* The theme screen's two pages: 0 the circles list, 1 the latest dynamics of every circle. */
package app.circle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.common.AppUtils

class TabPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val circleFragment = ThemeListFragment()
    val themeListFragment = AppUtils.newCircleFragment(null, null, true)

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = if (position == 0) circleFragment else themeListFragment

    fun isThemePageActive(position: Int) = position == 0

    /** A new dynamic changes both pages' numbers, so the shown page reloads. */
    fun onPublishResult(position: Int) {
        val circle = shownFragment(0, circleFragment)
        val themeList = shownFragment(1, themeListFragment)
        if (position == 0 && circle.isAdded) {
            circle.page = 1
            circle.hasMore = true
            circle.loadData(false)
        } else if (themeList.isAdded) {
            themeList.refresh()
        }
    }

    private inline fun <reified T : Fragment> shownFragment(position: Int, created: T): T =
        activity.supportFragmentManager.findFragmentByTag("f$position") as? T ?: created
}
