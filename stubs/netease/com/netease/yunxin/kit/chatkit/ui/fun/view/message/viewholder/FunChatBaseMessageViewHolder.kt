// Stand-in for the chat kit's fun-style message rows (base and audio): a tap on the status mark or the audio bubble goes to the row's listener.
package com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.MessageRow
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.options.MessageStatusUIOption

open class FunChatBaseMessageViewHolder(itemView: View) : MessageRow(itemView) {
    var onStatusClick: ((MessageStatusUIOption) -> Unit)? = null

    companion object {
        @JvmStatic fun l(holder: FunChatBaseMessageViewHolder, option: MessageStatusUIOption, view: View) {
            holder.onStatusClick?.invoke(option)
        }
    }
}

class ChatAudioMessageViewHolder(itemView: View) : FunChatBaseMessageViewHolder(itemView) {
    var onAudioClick: ((ChatMessageBean) -> Unit)? = null

    companion object {
        @JvmStatic fun n(holder: ChatAudioMessageViewHolder, bean: ChatMessageBean, view: View) {
            holder.onAudioClick?.invoke(bean)
        }
    }
}
