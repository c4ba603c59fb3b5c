/*
 * Runnable that positions the activity's VIP badge after layout: it sets the badge's FrameLayout
 * margins from the nickname's measured width and a given row top and height, then requests layout.
 */
package app.listeners

import android.widget.FrameLayout
import com.welronix.dmg.ui.person.PersonCenterActivity

internal class VipBadgePositionTask(
    private val activity: PersonCenterActivity,
    private val density: Float,
    private val rowTop: Int,
    private val rowHeight: Int,
) : Runnable {
    // Places the badge right of the nickname and centres its 16dp height in the row.
    override fun run() {
        val lp = activity.vipBadge.layoutParams as FrameLayout.LayoutParams
        // The 21dp and 10dp are rounded separately; at density 3 that gives 63 + 30 = 93 px before
        // the nickname width is added.
        val left = (21f * density).toInt() + (10f * density).toInt()
        val top = (rowHeight - (16f * density).toInt()) / 2 + rowTop
        lp.leftMargin = left + activity.nickText.width
        lp.topMargin = top
        activity.vipBadge.requestLayout()
    }
}
