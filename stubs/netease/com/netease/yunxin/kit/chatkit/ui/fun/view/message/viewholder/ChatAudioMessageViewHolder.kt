// Stand-in for the chat kit's audio message row (fun style): a tap starts or stops its playback.
package com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean

class ChatAudioMessageViewHolder {
    var playing: ChatMessageBean? = null

    companion object {
        @JvmStatic
        fun n(holder: ChatAudioMessageViewHolder, bean: ChatMessageBean, v: View?) {
            holder.playing = if (holder.playing === bean) null else bean
        }
    }
}
