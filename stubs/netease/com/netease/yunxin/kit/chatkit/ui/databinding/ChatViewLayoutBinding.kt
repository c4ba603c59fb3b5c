// Stand-in for the chat kit's chat-view binding: the parts of the chat page.
package com.netease.yunxin.kit.chatkit.ui.databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.netease.yunxin.kit.chatkit.ui.normal.view.MessageBottomLayout

class ChatViewLayoutBinding(
    val root: LinearLayout,
    val chatViewTitleLayout: TextView,
    val chatViewBody: FrameLayout,
    val messageView: ScrollView,
    val chatViewBottom: FrameLayout,
    val chatBottomInputLayout: MessageBottomLayout,
)
