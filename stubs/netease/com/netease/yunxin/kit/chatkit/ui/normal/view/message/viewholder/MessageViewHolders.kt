// Stand-in for the chat kit's message rows (text, rich text, AI, audio and their base): a long click copies the text, a text selection is kept on the row, an avatar tap goes to the configured item listener, and an audio row plays its clip.
package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean

/** Copies the text of [bean]'s message to the clipboard; true when there was text to copy. */
fun copyMessageText(view: View, bean: ChatMessageBean): Boolean {
    val text = bean.messageData?.message?.text
    if (text.isNullOrEmpty()) return false
    val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
    return true
}

/** One audio message plays at a time: a tap on the playing one stops it, a tap on another switches to it. */
object AudioPlayback {
    private var player: MediaPlayer? = null
    private var playingId: String? = null

    fun toggle(bean: ChatMessageBean) {
        val message = bean.messageData?.message ?: return
        val same = playingId == message.messageClientId
        stop()
        val path = message.attachment?.path
        if (same || path.isNullOrEmpty()) return
        player = runCatching {
            MediaPlayer().apply { setDataSource(path); setOnCompletionListener { stop() }; prepare(); start() }
        }.getOrNull()
        playingId = if (player != null) message.messageClientId else null
    }

    fun stop() {
        player?.release()
        player = null
        playingId = null
    }
}

open class MessageRow(val itemView: View) {
    /** The row's position in the message list. */
    var position: Int = 0

    /** The selected part of the row's text, or null when nothing is selected. */
    var selectedText: CharSequence? = null

    fun onSelectionChange(text: CharSequence?, isSelected: Boolean) {
        selectedText = if (isSelected) text else null
    }
}

open class NormalChatBaseMessageViewHolder(itemView: View) : MessageRow(itemView) {
    companion object {
        /** An avatar tap, handed to the page's configured message item listener. */
        @JvmStatic fun m(holder: NormalChatBaseMessageViewHolder, bean: ChatMessageBean, view: View) {
            ChatKitClient.uiConfig?.messageItemClickListener?.onUserIconClick(view, holder.position, bean)
        }
    }
}

class ChatTextMessageViewHolder(itemView: View) : NormalChatBaseMessageViewHolder(itemView) {
    companion object {
        @JvmStatic fun r(holder: ChatTextMessageViewHolder, view: View, position: Int, bean: ChatMessageBean?, text: CharSequence?, isSelected: Boolean) =
            holder.onSelectionChange(text, isSelected)
    }
}

class ChatRichTextMessageViewHolder(itemView: View) : NormalChatBaseMessageViewHolder(itemView) {
    companion object {
        @JvmStatic fun q(holder: ChatRichTextMessageViewHolder, bean: ChatMessageBean, view: View) = copyMessageText(view, bean)

        @JvmStatic fun p(holder: ChatRichTextMessageViewHolder, view: View, position: Int, bean: ChatMessageBean?, text: CharSequence?, isSelected: Boolean) =
            holder.onSelectionChange(text, isSelected)
    }
}

class ChatAIMessageViewHolder(itemView: View) : NormalChatBaseMessageViewHolder(itemView) {
    companion object {
        @JvmStatic fun q(holder: ChatAIMessageViewHolder, bean: ChatMessageBean, view: View) = copyMessageText(view, bean)

        @JvmStatic fun p(holder: ChatAIMessageViewHolder, view: View, position: Int, bean: ChatMessageBean?, text: CharSequence?, isSelected: Boolean) =
            holder.onSelectionChange(text, isSelected)
    }
}

class ChatAudioMessageViewHolder(itemView: View) : NormalChatBaseMessageViewHolder(itemView) {
    companion object {
        @JvmStatic fun o(holder: ChatAudioMessageViewHolder, bean: ChatMessageBean, view: View) = AudioPlayback.toggle(bean)
    }
}
