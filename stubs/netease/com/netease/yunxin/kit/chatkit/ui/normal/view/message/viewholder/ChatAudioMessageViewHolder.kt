// Stand-in for the chat kit's audio message row (normal style): a tap starts or stops its playback.
package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean

open class ChatAudioMessageViewHolder {
    var playing: ChatMessageBean? = null

    companion object {
        @JvmStatic
        fun o(holder: ChatAudioMessageViewHolder, bean: ChatMessageBean, v: View?) {
            holder.playing = if (holder.playing === bean) null else bean
        }
    }
}
