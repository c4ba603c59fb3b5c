// Stand-in for the chat kit's normal-style message rows (base and audio): a tap on the row or the audio bubble goes to the row's listener; a tap on a failed send mark resends.
package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder

import android.view.View
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState
import com.netease.yunxin.kit.chatkit.repo.ChatRepo
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean

open class NormalChatBaseMessageViewHolder(itemView: View) : MessageRow(itemView) {
    var onMessageClick: ((ChatMessageBean) -> Unit)? = null

    companion object {
        @JvmStatic fun m(holder: NormalChatBaseMessageViewHolder, bean: ChatMessageBean, view: View) {
            holder.onMessageClick?.invoke(bean)
        }

        /** A tap on a failed message's send mark sends it again to its receiver. */
        @JvmStatic fun i(bean: ChatMessageBean, view: View) {
            val message = bean.messageData?.message ?: return
            val receiver = message.receiverId ?: return
            if (message.sendingState == V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED) ChatRepo.sendMessage(message, receiver, null)
        }
    }
}

class ChatAudioMessageViewHolder(itemView: View) : NormalChatBaseMessageViewHolder(itemView) {
    var onAudioClick: ((ChatMessageBean) -> Unit)? = null

    companion object {
        @JvmStatic fun o(holder: ChatAudioMessageViewHolder, bean: ChatMessageBean, view: View) {
            holder.onAudioClick?.invoke(bean)
        }
    }
}
