/*
 * Handles clicks on several screens with one listener class, whose action code decides how v is
 * cast and what index means. Action 0 opens one of six pickers on a LuckPubBasicGrid, 1 previews
 * the album images starting at index, 2 opens LikeFansActivity with index as an extra, 3 selects a
 * topic, and any other code passes index on to a carousel.
 */
package app.luck

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import app.dialog.YouthMode
import app.preview.ImagePreviewHelper
import com.welronix.dmg.ui.luck.LuckPubBasicGrid
import com.welronix.dmg.ui.luck.LuckShowActivity
import com.welronix.dmg.ui.person.LikeFansActivity
import com.welronix.dmg.ui.person.PersonCenterActivity
import com.welronix.dmg.ui.theme.ThemePublishActivity
import com.welronix.dmg.ui.draveno.DmgCylinderCarouselView

class ActionClickListener : View.OnClickListener {
    /**
     * Must be of the type its action expects, or the cast in onClick throws ClassCastException.
     */
    val v: KeyEvent.Callback

    val action: Int

    val index: Int

    constructor(v: KeyEvent.Callback, index: Int, action: Int) {
        this.action = action
        this.v = v
        this.index = index
    }

    /**
     * Always uses action 3, so v is treated as a ThemePublishActivity.
     */
    constructor(activity: ThemePublishActivity, thenLayoutContainer: LinearLayout, index: Int) {
        action = 3
        this.v = activity
        this.index = index
    }

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val grid = v as LuckPubBasicGrid
                // Pickers open only while the grid shows its arrows, and each setter gets the same
                // index that chose its picker.
                if (!grid.showArrows) return
                when (index) {
                    0 -> grid.showPicker("月收入/千元", arrayOf("0-5", "5-10", "10-25", "25-40", "40-60", "60+"), LuckAngleSetter(grid, 0))
                    1 -> grid.showPicker("选择", arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), LuckAngleSetter(grid, 1))
                    2 -> grid.showPicker("选择", arrayOf("异性", "同性"), LuckAngleSetter(grid, 2))
                    3 -> grid.showPicker("选择学历", arrayOf("初中及以下", "高中", "大专", "本科", "硕士", "博士", "博士后"), LuckAngleSetter(grid, 3))
                    4 -> grid.showPicker("选择", arrayOf("健康", "亚健康", "疾病", "重疾", "残疾"), LuckAngleSetter(grid, 4))
                    5 -> grid.showPicker("选择", arrayOf("无", "有"), LuckAngleSetter(grid, 5))
                }
            }
            1 -> {
                val activity = v as LuckShowActivity
                val images = activity.albumUrls
                ImagePreviewHelper.showImagePreview(activity, images, index)
            }
            2 -> {
                val activity = v as PersonCenterActivity
                // When rejectSocial returns true, nothing is started.
                if (YouthMode.rejectSocial(activity)) return
                activity.startActivity(Intent(activity, LikeFansActivity::class.java).putExtra("index", index))
            }
            3 -> {
                val activity = v as ThemePublishActivity
                activity.selectTopic(index)
            }
            else -> {
                val view = v as DmgCylinderCarouselView
                // Nothing happens while clicks are disabled or when no onItemClick is set.
                if (view.isClickEnabled) view.onItemClick?.invoke(index)
            }
        }
    }
}
