// Stand-in for the chat kit's message row base (fun style): a status tap runs the option's action.
package com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.options.MessageStatusUIOption

open class FunChatBaseMessageViewHolder {
    companion object {
        @JvmStatic
        fun l(holder: FunChatBaseMessageViewHolder, option: MessageStatusUIOption, v: View?) {
            option.onStatusClick?.invoke()
        }
    }
}
