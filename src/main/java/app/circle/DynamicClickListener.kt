/*
 * Routes a tap to one DynamicCallbacks method chosen by an integer type: 0 profile, 1 comment, 2
 * chat, and any other value more.
 */
package app.circle

import android.view.View
import com.welronix.dmg.data.ThemeDynamicItem

/**
 * 可复用的点击监听器
 */
class DynamicClickListener private constructor(
    val type: Int,
    val callbacks: DynamicCallbacks,
    val item: ThemeDynamicItem
) : View.OnClickListener {

    /**
     * This form always uses type 1, so it routes to onCommentClick; position isn't stored.
     */
    constructor(callbacks: DynamicCallbacks, position: Int, item: ThemeDynamicItem) : this(1, callbacks, item)
    constructor(callbacks: DynamicCallbacks, item: ThemeDynamicItem, type: Int) : this(type, callbacks, item)

    override fun onClick(v: View?) {
        when (type) {
            0 -> callbacks.onProfileClick(item)
            1 -> callbacks.onCommentClick(item)
            2 -> callbacks.onChatClick(item)
            else -> callbacks.onMoreClick(item)
        }
    }
}
