// Stand-in for the chat kit's text and AI message rows: a long click copies the message text, as the kit's copy action does.
package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean

/** Copies the text of [bean]'s message to the clipboard; true when there was text to copy. */
fun copyMessageText(view: View, bean: ChatMessageBean): Boolean {
    val text = bean.messageData?.message?.text
    if (text.isNullOrEmpty()) return false
    val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
    return true
}

class ChatRichTextMessageViewHolder(val itemView: View) {
    companion object {
        @JvmStatic fun q(holder: ChatRichTextMessageViewHolder, bean: ChatMessageBean, view: View) = copyMessageText(view, bean)
    }
}

class ChatAIMessageViewHolder(val itemView: View) {
    companion object {
        @JvmStatic fun q(holder: ChatAIMessageViewHolder, bean: ChatMessageBean, view: View) = copyMessageText(view, bean)
    }
}
