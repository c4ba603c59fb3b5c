// Stand-in for the chat kit's message list: a RecyclerView whose posted scroll brings one message position into view.
package com.netease.yunxin.kit.chatkit.ui.view.message

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class ChatMessageListView(context: Context) : RecyclerView(context) {
    companion object {
        @JvmStatic fun a(view: ChatMessageListView, position: Int) = view.scrollToPosition(position)
    }
}
