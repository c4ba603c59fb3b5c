/*
 * Switches the theme pager smoothly to page 0 for tab index 0 and to page 1 for any other index.
 */
package app.circle

import android.view.View
import com.welronix.dmg.ui.theme.ThemeActivity

class TabClickListener(
    val index: Int,
    val activity: ThemeActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> activity.viewPager.setCurrentItem(0, true)
            else -> activity.viewPager.setCurrentItem(1, true)
        }
    }
}
