// Stand-in for the chat kit's message row base (normal style): a row tap goes to its listener.
package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean

open class NormalChatBaseMessageViewHolder {
    var onMessageClick: ((View?, ChatMessageBean) -> Unit)? = null

    companion object {
        @JvmStatic
        fun m(holder: NormalChatBaseMessageViewHolder, bean: ChatMessageBean, v: View?) {
            holder.onMessageClick?.invoke(v, bean)
        }
    }
}
