/*
 * Reshapes the chat input actions. In the input bar, the album action becomes a take-camera action
 * with the send-image icon, and the more action is dropped. All other actions keep their order. In
 * the more panel, the location and video call actions are filtered out.
 */
package app.im

import com.netease.yunxin.kit.chatkit.ui.IChatInputMenu
import com.netease.yunxin.kit.chatkit.ui.R
import com.netease.yunxin.kit.common.ui.action.ActionItem

/** DMG customization: unified image select/capture flow and compact input actions. */
object DmgChatInputMenu : IChatInputMenu {

    private val hiddenActions = setOf(
        "ACTION_TYPE_LOCATION",
        "ACTION_TYPE_VIDEO_CALL",
    )

    override fun customizeInputBar(actionItemList: MutableList<ActionItem>): MutableList<ActionItem> {
        val result = mutableListOf<ActionItem>()
        for (item in actionItemList) {
            val action = item.action
            when (action) {
                "ACTION_TYPE_ALBUM" -> {
                    result.add(ActionItem("ACTION_TYPE_TAKE_CAMERA", R.drawable.ic_send_image))
                }
                "ACTION_TYPE_MORE" -> Unit
                else -> result.add(item)
            }
        }
        return result
    }

    override fun customizeInputMore(actionItemList: MutableList<ActionItem>): MutableList<ActionItem> {
        return actionItemList.filterNot { it.action in hiddenActions }.toMutableList()
    }
}
