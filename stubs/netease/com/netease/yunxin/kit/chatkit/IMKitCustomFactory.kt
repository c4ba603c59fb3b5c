// Stand-in for the chat kit's send hooks: a callback run before each send and one told the send result.
package com.netease.yunxin.kit.chatkit

import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.yunxin.kit.chatkit.listener.MessageCallback
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback

object IMKitCustomFactory {
    var beforeSendCallback: MessageCallback? = null
        private set
    var sendResultCallback: FetchCallback<in V2NIMMessage>? = null
        private set

    @JvmStatic
    fun setMessageSendCallback(callback: MessageCallback?) {
        beforeSendCallback = callback
    }

    @JvmStatic
    fun setSendMessageCallback(callback: FetchCallback<in V2NIMMessage>?) {
        sendResultCallback = callback
    }
}
