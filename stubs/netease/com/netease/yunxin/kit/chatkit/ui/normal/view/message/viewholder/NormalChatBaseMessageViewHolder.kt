// Stand-in for the chat kit's message row base (normal style): a row tap goes to its listener; a tap on a failed send mark resends.
package com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder

import android.view.View
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageSendingState
import com.netease.yunxin.kit.chatkit.repo.ChatRepo
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean

open class NormalChatBaseMessageViewHolder {
    var onMessageClick: ((View?, ChatMessageBean) -> Unit)? = null

    companion object {
        @JvmStatic
        fun m(holder: NormalChatBaseMessageViewHolder, bean: ChatMessageBean, v: View?) {
            holder.onMessageClick?.invoke(v, bean)
        }

        /** A tap on a failed message's send mark sends it again to its receiver. */
        @JvmStatic
        fun i(bean: ChatMessageBean, v: View?) {
            val message = bean.messageData?.message ?: return
            val receiver = message.receiverId ?: return
            if (message.sendingState == V2NIMMessageSendingState.V2NIM_MESSAGE_SENDING_STATE_FAILED) ChatRepo.sendMessage(message, receiver, null)
        }
    }
}
