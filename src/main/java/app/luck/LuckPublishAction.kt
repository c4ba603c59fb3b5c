/*
 * Two actions of the publish page, chosen by index.
 */
package app.luck

import android.app.Activity
import com.bumptech.glide.c_2
import com.welronix.dmg.ui.luck.LuckPublishActivity

/**
 * index 0：打开选图（最多 9 张）；其他：返回 RESULT_OK 并关闭页面。
 */
internal class LuckPublishAction(val activity: LuckPublishActivity, val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                // Passes the current items, the number 9 and a callback of index 0. That callback
                // normalizes the returned list and replaces the adapter data.
                c_2.G(
                    activity,
                    activity.photoAdapter.items,
                    9,
                    LuckPublishCallback(activity, 0),
                )
            }
            else -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
