// Stand-in for the chat kit's chat view: a title, the message list and the input area.
package com.netease.yunxin.kit.chatkit.ui.normal.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType
import com.netease.yunxin.kit.chatkit.ui.databinding.ChatViewLayoutBinding
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean

/**
 * Rows are plain text views in a scroll view here, unlike the kit's recycled message list.
 */
class ChatView(context: Context) : LinearLayout(context) {
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }
    val chatViewLayoutBinding: ChatViewLayoutBinding
    val chatBottomLayout: MessageBottomLayout = MessageBottomLayout(context)
    val bottomInputLayout: MessageBottomLayout get() = chatBottomLayout
    var messageList: List<ChatMessageBean> = emptyList()
        private set

    init {
        orientation = VERTICAL
        val title = TextView(context).apply { textSize = 18f; setPadding(24, 24, 24, 24) }
        val scroll = ScrollView(context).apply { addView(rows) }
        val body = FrameLayout(context).apply { addView(scroll) }
        val bottom = FrameLayout(context).apply { addView(chatBottomLayout) }
        addView(title)
        addView(body, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(bottom)
        chatViewLayoutBinding = ChatViewLayoutBinding(this, title, body, scroll, bottom, chatBottomLayout)
    }

    fun setTitle(text: String, visible: Boolean) {
        chatViewLayoutBinding.chatViewTitleLayout.text = text
        chatViewLayoutBinding.chatViewTitleLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun scrollToMessage(position: Int) {
        val row = rows.getChildAt(position.coerceIn(0, maxOf(rows.childCount - 1, 0))) ?: return
        chatViewLayoutBinding.messageView.post { chatViewLayoutBinding.messageView.smoothScrollTo(0, row.top) }
    }

    fun setInputMute(mute: Boolean) = chatBottomLayout.setMute(mute)

    /** Shows [messages] as rows "sender: text"; a tap on a row goes to [onRowClick]. */
    fun setMessages(messages: List<ChatMessageBean>, senderName: (String) -> String, onRowClick: (View, Int, ChatMessageBean) -> Unit) {
        messageList = messages
        rows.removeAllViews()
        messages.forEachIndexed { index, bean ->
            val message = bean.messageData?.message ?: return@forEachIndexed
            // Image messages show only the text [image] here, unlike the kit, which draws the
            // image in its row.
            val body = if (message.messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE) "[image]" else message.text.orEmpty()
            rows.addView(TextView(context).apply {
                text = senderName(message.senderId.orEmpty()) + ": " + body
                setPadding(24, 12, 24, 12)
                setOnClickListener { onRowClick(it, index, bean) }
            })
        }
        chatViewLayoutBinding.messageView.post { chatViewLayoutBinding.messageView.fullScroll(View.FOCUS_DOWN) }
    }
}
