// Stand-in for the chat kit's audio message row (fun style): the normal-style row under the fun style's name.
package com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatAudioMessageViewHolder as AudioRow

class ChatAudioMessageViewHolder : AudioRow() {
    companion object { @JvmStatic fun n(holder: ChatAudioMessageViewHolder, bean: ChatMessageBean, v: View?) = AudioRow.o(holder, bean, v) }
}
