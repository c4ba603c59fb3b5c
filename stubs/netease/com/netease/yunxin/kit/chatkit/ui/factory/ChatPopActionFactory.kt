// Stand-in for the chat kit's message pop-menu actions: the pin action pins or unpins the tapped message row.
package com.netease.yunxin.kit.chatkit.ui.factory

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean

class ChatPopActionFactory {
    val pinned = LinkedHashSet<ChatMessageBean>()

    companion object {
        @JvmStatic
        fun e(factory: ChatPopActionFactory, pin: Boolean, view: View?, bean: ChatMessageBean) {
            if (pin) factory.pinned.add(bean) else factory.pinned.remove(bean)
        }
    }
}
