// Stand-in for the chat kit's text, rich-text, AI and location message rows: a long click copies the message text, as the kit's copy action does, a text selection is kept on the row (a tap elsewhere drops it), and a location tap goes to the row's listener.
package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.text.Selection
import android.text.Spannable
import android.widget.TextView
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean

/** Copies the text of [bean]'s message to the clipboard; true when there was text to copy. */
fun copyMessageText(view: View, bean: ChatMessageBean): Boolean {
    val text = bean.messageData?.message?.text
    if (text.isNullOrEmpty()) return false
    val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
    return true
}

/** A tap outside the selected text drops the selection in [view]. */
fun clearTextSelection(view: View) {
    ((view as? TextView)?.text as? Spannable)?.let { Selection.removeSelection(it) }
}

open class MessageRow(val itemView: View) {
    /** The selected part of the row's text, or null when nothing is selected. */
    var selectedText: CharSequence? = null

    fun onSelectionChange(text: CharSequence?, isSelected: Boolean) {
        selectedText = if (isSelected) text else null
    }

    /** A tap on the row's text selects all of it. */
    fun clickSelect(view: View) = onSelectionChange((view as? TextView)?.text, true)
}

class ChatTextMessageViewHolder(itemView: View) : MessageRow(itemView) {
    companion object {
        @JvmStatic fun s(view: View) = clearTextSelection(view)

        @JvmStatic fun r(holder: ChatTextMessageViewHolder, view: View, position: Int, bean: ChatMessageBean?, text: CharSequence?, isSelected: Boolean) =
            holder.onSelectionChange(text, isSelected)
    }
}

open class ChatRichTextMessageViewHolder(itemView: View) : MessageRow(itemView) {
    companion object {
        @JvmStatic fun o(view: View) = clearTextSelection(view)

        @JvmStatic fun q(holder: ChatRichTextMessageViewHolder, bean: ChatMessageBean, view: View) = copyMessageText(view, bean)

        @JvmStatic fun p(holder: ChatRichTextMessageViewHolder, view: View, position: Int, bean: ChatMessageBean?, text: CharSequence?, isSelected: Boolean) =
            holder.onSelectionChange(text, isSelected)
    }
}

/** An AI row is a rich-text row (o(view) is inherited). */
class ChatAIMessageViewHolder(itemView: View) : ChatRichTextMessageViewHolder(itemView) {
    companion object {
        @JvmStatic fun q(holder: ChatAIMessageViewHolder, bean: ChatMessageBean, view: View) = copyMessageText(view, bean)

        @JvmStatic fun p(holder: ChatAIMessageViewHolder, view: View, position: Int, bean: ChatMessageBean?, text: CharSequence?, isSelected: Boolean) =
            holder.onSelectionChange(text, isSelected)
    }
}

open class ChatLocationMessageViewHolder(itemView: View) : MessageRow(itemView) {
    var onLocationClick: ((View) -> Unit)? = null

    companion object {
        @JvmStatic fun o(holder: ChatLocationMessageViewHolder, view: View) { holder.onLocationClick?.invoke(view) }
    }
}
