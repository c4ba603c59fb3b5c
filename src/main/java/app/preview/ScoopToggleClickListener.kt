/*
 * Handles two buttons on ScoopActivity: mode 0 refreshes the feed, and any other mode toggles list
 * view. Both branches first read the shared one-draveno config flag. That flag either limits the
 * refresh to a single scheduled ScoopLoader launch or blocks the toggle with a hint toast. The toggle
 * flips isListMode.
 */
package app.preview

import kotlinx.coroutines.launch
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.welronix.dmg.R
import com.welronix.dmg.data.DmgConfigManager
import com.welronix.dmg.ui.scoop.ScoopActivity

// ── 刷新 / 列表模式切换 ──

internal class ScoopToggleClickListener(
    private val activity: ScoopActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // 一树洞模式只调度一次加载，否则清空后加载下一页
                if (DmgConfigManager.config.isOneDraveno) {
                    // The flag is set before launching, so repeated taps start at most one loader
                    // until something clears isLoadScheduled.
                    if (!activity.isLoadScheduled) {
                        activity.isLoadScheduled = true
                        activity.lifecycleScope.launch(block = ScoopLoader(activity, null, 0))
                    }
                } else {
                    activity.dravenoItems.clear()
                    activity.currentPage++
                    activity.loadData()
                }
            }

            else -> {
                val allItems = activity.dravenoItems
                val listItems = activity.listItems
                if (DmgConfigManager.config.isOneDraveno) {
                    Toast.makeText(
                        activity,
                        R.string.scoop_one_mode_hint, Toast.LENGTH_SHORT
                    ).show()
                } else {
                    activity.isListMode = !activity.isListMode
                    activity.updateViewVisibility()
                    // 首次切到列表模式时，用已有数据填充列表
                    if (activity.isListMode && !activity.listFilled && listItems.isEmpty() && allItems.isNotEmpty()) {
                        listItems.addAll(allItems)
                        // listFilled marks the one-time copy as done, so later toggles keep the
                        // list's own contents instead of refilling it.
                        activity.listFilled = true
                        activity.listAdapter.setItems(listItems)
                    }

                    Log.i("[DMGScoop]", "toggleMode listMode=${activity.isListMode}")
                }
            }
        }
    }
}
