/*
 * Runs as a posted task that routes one int, b, to one of eleven targets chosen by a, casting c to
 * the type that branch expects. Branches 2, 3, 6 and 7 delegate to static helpers, branch 0 is a
 * step private to the audio stream, and the rest act on the target directly. The secondary constructor fixes a at 10, which lands in the
 * else branch for the theme tabs.
 */
package androidx.camera.video.internal.audio

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.sidesheet.SideSheetBehavior
import com.welronix.dmg.ui.home.HomeActivity
import com.welronix.dmg.ui.message.DmgChatActivity
import com.welronix.dmg.ui.theme.ThemeActivity
import com.netease.nimlib.report.u_2
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMLocalConversationFilter
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView
import media.PlayerEventHandler

// 按 a 分派到对应目标，b 为传给目标的整数参数
class f(value: Int, kind: Int, target: Any?) : Runnable {
    @JvmField val a: Int = kind
    @JvmField val c: Any? = target
    @JvmField val b: Int = value

    constructor(value: Int, activity: ThemeActivity) : this(value, 10, activity)

    override fun run() {
        // Every branch casts c without checking, so an a that does not match the type of c fails
        // with ClassCastException only when the task runs.
        when (a) {
            // The stream's own buffer-size update (a private step it posts to itself); nothing
            // outside the library can run it.
            0 -> Unit
            1 -> (c as ResourcesCompat.FontCallback).onFontRetrievalFailed(b)
            2 -> u_2.e(c as u_2, b)
            3 -> ChatMessageListView.a(c as ChatMessageListView, b)
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val behavior = c as SideSheetBehavior<View>
                // setState settles the sheet's view to the state once it is laid out.
                behavior.state = b
            }
            5 -> {
                val activity = c as HomeActivity
                // The two activities offset the index in opposite directions: here a b of 1
                // selects position 0, while branch 8 passes b + 1.
                activity.selectPosition(b - 1)
            }
            6 -> com.netease.nimlib.v2.notification2.ConversationNotificationCenter.notifyUnreadCountChangedByFilter(c as V2NIMConversationFilter, b)
            7 -> com.netease.nimlib.v2.notification2.LocalConversationNotificationCenter.notifyUnreadCountChangedByFilter(c as V2NIMLocalConversationFilter, b)
            8 -> {
                val activity = c as DmgChatActivity
                activity.selectPosition(b + 1)
            }
            9 -> {
                val player = (c as PlayerEventHandler).player
                player.onInfoListener.onInfo(player.mediaPlayer, 4, b)
            }
            else -> {
                val activity = c as ThemeActivity
                // 指示条移动到选中标签的水平中心
                val selectedTab: View = if (b == 0) {
                    activity.tabBinding.btnTabTheme
                } else {
                    activity.tabBinding.btnTabLatest
                }
                val viewTabIndicator = activity.tabBinding.viewTabIndicator
                val left = selectedTab.left.toFloat()
                val width = selectedTab.width
                // This centres the indicator under the tab. A tab at left 100 that is 200 wide,
                // with a 40 wide indicator, gives 100 + 80 = 180. Dividing by 2.0f keeps an odd
                // width difference from being truncated.
                viewTabIndicator.translationX =
                    (width - activity.tabBinding.viewTabIndicator.width) / 2.0f + left
            }
        }
    }
}
