/*
 * Runnable posted to the tab layout so the view work runs later on the main thread. Modes 0 and 1
 * both refresh the titles, and 2 redraws the avatar outline. Any other value compares the window
 * positions of the host, the selected tab and its text, and moves the indicator there.
 */
package app.draveno

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.welronix.dmg.R
import com.welronix.dmg.ui.home.HomeActivity

/**
 * 按 mode 刷新 tab 标题、重绘头像轮廓，或把 tab 底线定位到选中 tab 的文字下方。
 */
class HomeTabRunnable(
    private val activity: HomeActivity,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> activity.updateTabTitles()

            1 -> activity.updateTabTitles()

            2 -> activity.binding.ivAvatar.invalidateOutline()
            else -> {
                val tabLayout = activity.binding.tabLayout
                val homeTabIndicator = activity.binding.homeTabIndicator
                // Returns without change when no tab is selected or the tab view has no text view,
                // so the indicator keeps its old place.
                val tab = tabLayout.getTabAt(tabLayout.selectedTabPosition) ?: return
                val tabView = tab.view
                val textView = HomeActivity.findFirstTextView(tabView) ?: return
                val indicatorWidth = activity.resources.getDimensionPixelSize(R.dimen.home_tab_indicator_width)
                val indicatorHeight = activity.resources.getDimensionPixelSize(R.dimen.home_tab_indicator_height)
                val hostLocation = IntArray(2)
                val tabLocation = IntArray(2)
                val textLocation = IntArray(2)
                activity.binding.tabLayoutHost.getLocationInWindow(hostLocation)
                tabView.getLocationInWindow(tabLocation)
                textView.getLocationInWindow(textLocation)
                val textGap = activity.resources.getDimension(R.dimen.home_tab_indicator_text_gap)
                // Reuses existing FrameLayout params when there are any, otherwise makes new ones;
                // size and gravity are set again either way.
                val params = homeTabIndicator.layoutParams as? FrameLayout.LayoutParams
                    ?: FrameLayout.LayoutParams(indicatorWidth, indicatorHeight)
                params.width = indicatorWidth
                params.height = indicatorHeight
                params.gravity = Gravity.TOP or Gravity.START
                // 位置均相对于 tabLayoutHost 计算：水平居中于 tab，垂直位于文字下方
                val tabOffsetX = tabLocation[0] - hostLocation[0]
                // Example: a tab 200 px wide at window x 340, the host at x 20 and an indicator 40
                // px wide give a margin of (200-40)/2+320 = 400.
                params.leftMargin = (tabView.width - indicatorWidth) / 2 + tabOffsetX
                val textOffsetY = textLocation[1] - hostLocation[1]
                // The float gap is added before truncation, so a fractional dimension is rounded
                // down only once.
                params.topMargin = (textView.height + textOffsetY + textGap).toInt()
                homeTabIndicator.layoutParams = params
                // Clears any translation and scale so that the margins alone set the final
                // position and size.
                homeTabIndicator.translationX = 0.0f
                homeTabIndicator.translationY = 0.0f
                homeTabIndicator.scaleX = 1.0f
                homeTabIndicator.scaleY = 1.0f
                homeTabIndicator.visibility = View.VISIBLE
            }
        }
    }
}
