/* The theme screen's two pages: 0 the circles list, 1 the latest dynamics of every circle. */
package app.circle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.common.AppUtils

class TabPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val circleFragment = ThemeListFragment()
    val themeListFragment = AppUtils.newCircleFragment(null, null, true)

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment = if (position == 0) circleFragment else themeListFragment

    fun isThemePageActive(position: Int) = position == 0

    /** A new dynamic changes both pages' numbers, so the shown page reloads. */
    fun onPublishResult(position: Int) {
        if (position == 0 && circleFragment.isAdded) {
            circleFragment.page = 1
            circleFragment.hasMore = true
            circleFragment.loadData(false)
        } else if (themeListFragment.isAdded) {
            themeListFragment.refresh()
        }
    }
}
