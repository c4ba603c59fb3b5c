// Stand-in for the chat kit's fun-style text, rich-text and location message rows: a long click copies the message text, a text selection is kept on the row (a tap elsewhere drops it), and a location tap goes to the row's listener.
package com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.MessageRow
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatLocationMessageViewHolder as LocationRow
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.clearTextSelection
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.copyMessageText

class ChatRichTextMessageViewHolder(itemView: View) : MessageRow(itemView) {
    companion object {
        @JvmStatic fun n(view: View) = clearTextSelection(view)

        @JvmStatic fun o(holder: ChatRichTextMessageViewHolder, bean: ChatMessageBean, view: View) = copyMessageText(view, bean)
    }
}

class ChatTextMessageViewHolder(itemView: View) : MessageRow(itemView) {
    companion object {
        @JvmStatic fun p(view: View) = clearTextSelection(view)

        @JvmStatic fun o(holder: ChatTextMessageViewHolder, view: View, position: Int, bean: ChatMessageBean?, text: CharSequence?, isSelected: Boolean) =
            holder.onSelectionChange(text, isSelected)
    }
}

class ChatLocationMessageViewHolder(itemView: View) : LocationRow(itemView) {
    companion object { @JvmStatic fun n(holder: ChatLocationMessageViewHolder, view: View) = LocationRow.o(holder, view) }
}
