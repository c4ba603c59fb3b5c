/*
 * Runnable that adjusts the person page header, meant to be posted so it runs once views exist.
 * Kind 0 sizes the card background to the screen width minus 24dp, at a fixed 702:910 ratio with a
 * 34dp top margin. Other kinds place the sex icon relative to the portrait wrapper, which must
 * already be laid out.
 */
package app.listeners

import com.welronix.dmg.ui.person.PersonShowActivity

class PersonShowLayoutTask(
    private val kind: Int,
    private val activity: PersonShowActivity
) : Runnable {

    companion object {
        private const val TAG = "[DMGPersonShow]"
    }

    override fun run() {
        when (kind) {
            0 -> {
                // ---- 卡片背景：设备宽度 - 24dp，按 702×910 固定比例 ----
                val parentW = activity.resources.displayMetrics.widthPixels - activity.toPx(24)
                // For example, a 1080px screen at density 3 gives parentW 1008, and 1008 × 910 /
                // 702 = 1306.67 truncates to a bgH of 1306.
                val bgH = (parentW * 910f / 702f).toInt()

                val header = activity.binding.header
                val cardLp = header.ivCardBg.layoutParams as android.widget.FrameLayout.LayoutParams
                cardLp.width = parentW
                cardLp.height = bgH
                cardLp.gravity = android.view.Gravity.CENTER_HORIZONTAL or android.view.Gravity.TOP
                cardLp.topMargin = activity.toPx(34)
                header.ivCardBg.layoutParams = cardLp
                header.ivCardBg.requestLayout()
            }
            else -> {
                // ---- 性别图标定位：右下角 x=-5dp-15dp, y=-10dp ----
                val header = activity.binding.header
                val wrap = header.portraitWrap
                // The wrapper's size is zero before layout, so the task does nothing then and must
                // run again afterwards.
                if (wrap.width <= 0 || wrap.height <= 0) {
                    return
                }
                val sexLp = header.ivSex.layoutParams as android.widget.FrameLayout.LayoutParams
                sexLp.gravity = 0 // 取消 gravity 默认值
                // Places the icon 20dp left of the wrapper's right edge and 10dp above its bottom.
                // For example, at density 3 a wrapper at left 60 and top 40, 240px square, gives
                // leftMargin 240 and topMargin 250.
                sexLp.leftMargin = wrap.left + wrap.width - activity.toPx(5) - activity.toPx(15)
                sexLp.topMargin = wrap.top + wrap.height - activity.toPx(10)
                header.ivSex.layoutParams = sexLp
                // Draws the icon above the portrait where the two overlap.
                header.ivSex.bringToFront()
                android.util.Log.i(TAG, "positionSexIcon left=${sexLp.leftMargin} top=${sexLp.topMargin}")
            }
        }
    }
}
