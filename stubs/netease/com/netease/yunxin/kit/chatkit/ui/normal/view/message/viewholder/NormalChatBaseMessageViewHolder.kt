// Stand-in for the chat kit's normal-style message rows (base and audio): a tap on the row or the audio bubble goes to the row's listener.
package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean

open class NormalChatBaseMessageViewHolder(itemView: View) : MessageRow(itemView) {
    var onMessageClick: ((ChatMessageBean) -> Unit)? = null

    companion object {
        @JvmStatic fun m(holder: NormalChatBaseMessageViewHolder, bean: ChatMessageBean, view: View) {
            holder.onMessageClick?.invoke(bean)
        }
    }
}

class ChatAudioMessageViewHolder(itemView: View) : NormalChatBaseMessageViewHolder(itemView) {
    var onAudioClick: ((ChatMessageBean) -> Unit)? = null

    companion object {
        @JvmStatic fun o(holder: ChatAudioMessageViewHolder, bean: ChatMessageBean, view: View) {
            holder.onAudioClick?.invoke(bean)
        }
    }
}
