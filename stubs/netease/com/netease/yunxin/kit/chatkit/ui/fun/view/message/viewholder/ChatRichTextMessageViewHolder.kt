// Stand-in for the chat kit's fun-style text message row: a long click copies the message text.
package com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.copyMessageText

class ChatRichTextMessageViewHolder(val itemView: View) {
    companion object {
        @JvmStatic fun o(holder: ChatRichTextMessageViewHolder, bean: ChatMessageBean, view: View) = copyMessageText(view, bean)
    }
}
