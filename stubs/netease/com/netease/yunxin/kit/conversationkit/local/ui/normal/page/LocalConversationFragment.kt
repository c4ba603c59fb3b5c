// Stand-in for the conversation kit's list screen: a plain list of the logged-in account's conversations with unread counts, using the kit configuration's click listener.
package com.netease.yunxin.kit.conversationkit.local.ui.normal.page

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.nimlib.sdk.v2.conversation.V2NIMLocalConversationListener
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMLocalConversation
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType
import com.netease.yunxin.kit.chatkit.repo.LocalConversationRepo
import com.netease.yunxin.kit.conversationkit.local.ui.LocalConversationKitClient
import com.netease.yunxin.kit.conversationkit.local.ui.model.ConversationBean

open class LocalConversationFragment : Fragment() {
    private var rows: LinearLayout? = null
    private val listener = object : V2NIMLocalConversationListener {
        override fun onConversationChanged(conversationList: List<V2NIMLocalConversation>) = refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(ctx).apply {
            text = "Messages"
            textSize = 18f
            setPadding(24, 24, 24, 24)
            visibility = if (LocalConversationKitClient.getConversationUIConfig()?.showTitleBar != false) View.VISIBLE else View.GONE
        }
        root.addView(title)
        val list = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        rows = list
        root.addView(ScrollView(ctx).apply { addView(list) }, LinearLayout.LayoutParams(-1, 0, 1f))
        return root
    }

    override fun onStart() {
        super.onStart()
        LocalConversationRepo.addConversationListener(listener)
        refresh()
    }

    override fun onStop() {
        LocalConversationRepo.removeConversationListener(listener)
        super.onStop()
    }

    override fun onDestroyView() {
        rows = null
        super.onDestroyView()
    }

    private fun refresh() {
        val list = rows ?: return
        val ctx = list.context
        list.removeAllViews()
        val conversations = LocalConversationRepo.getConversationList()
        if (conversations.isEmpty()) {
            list.addView(TextView(ctx).apply { text = "No conversations"; gravity = Gravity.CENTER; setPadding(24, 48, 24, 48) })
            return
        }
        conversations.forEachIndexed { position, conversation ->
            val bean = ConversationBean(conversation)
            val row = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL; setPadding(24, 20, 24, 20) }
            val avatar = TextView(ctx).apply {
                text = bean.conversationName.take(1).uppercase()
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.rgb(74, 144, 226))
                setOnClickListener { clickListener()?.onAvatarClick(it.context, bean, position) }
            }
            row.addView(avatar, LinearLayout.LayoutParams(96, 96))
            val last = conversation.lastMessage
            val preview = if (last?.messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE) "[image]" else last?.text.orEmpty()
            row.addView(TextView(ctx).apply { text = bean.conversationName + "\n" + preview; setPadding(24, 0, 24, 0) },
                LinearLayout.LayoutParams(0, -2, 1f))
            if (conversation.unreadCount > 0) {
                row.addView(TextView(ctx).apply {
                    text = conversation.unreadCount.toString()
                    setTextColor(Color.WHITE)
                    setBackgroundColor(Color.rgb(230, 60, 60))
                    setPadding(12, 4, 12, 4)
                })
            }
            // The listener's return value is dropped here. The kit opens the chat itself when no
            // listener is set or when the listener returns false, but this stub opens nothing.
            row.setOnClickListener { clickListener()?.onClick(it.context, bean, position) }
            list.addView(row)
        }
    }

    private fun clickListener() = LocalConversationKitClient.getConversationUIConfig()?.itemClickListener
}
