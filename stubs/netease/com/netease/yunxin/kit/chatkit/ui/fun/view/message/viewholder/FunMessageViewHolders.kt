// Stand-in for the chat kit's fun-style message rows: a long click copies the text, a text selection is kept on the row, a tap on the send status runs the status option's listener, and an audio row plays its clip.
package com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.AudioPlayback
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.MessageRow
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.copyMessageText
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.options.MessageStatusUIOption

open class FunChatBaseMessageViewHolder(itemView: View) : MessageRow(itemView) {
    companion object {
        @JvmStatic fun l(holder: FunChatBaseMessageViewHolder, option: MessageStatusUIOption, view: View) {
            option.statusClickListener?.onClick(view)
        }
    }
}

class ChatRichTextMessageViewHolder(itemView: View) : FunChatBaseMessageViewHolder(itemView) {
    companion object {
        @JvmStatic fun o(holder: ChatRichTextMessageViewHolder, bean: ChatMessageBean, view: View) = copyMessageText(view, bean)
    }
}

class ChatTextMessageViewHolder(itemView: View) : FunChatBaseMessageViewHolder(itemView) {
    companion object {
        @JvmStatic fun o(holder: ChatTextMessageViewHolder, view: View, position: Int, bean: ChatMessageBean?, text: CharSequence?, isSelected: Boolean) =
            holder.onSelectionChange(text, isSelected)
    }
}

class ChatAudioMessageViewHolder(itemView: View) : FunChatBaseMessageViewHolder(itemView) {
    companion object {
        @JvmStatic fun n(holder: ChatAudioMessageViewHolder, bean: ChatMessageBean, view: View) = AudioPlayback.toggle(bean)
    }
}
