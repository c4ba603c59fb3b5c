// Stand-in for the chat kit's message listener base class.
package com.netease.yunxin.kit.chatkit.impl

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

open class MessageListenerImpl {
    open fun onReceiveMessages(messages: List<IMMessageInfo>) {}
}
