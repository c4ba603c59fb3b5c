// Stand-in for the chat kit's fun-style text and rich-text message rows: a long click copies the message text, and a text selection is kept on the row.
package com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.copyMessageText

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
