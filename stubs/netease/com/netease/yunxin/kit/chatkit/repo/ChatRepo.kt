// Stand-in for the chat kit's message repository: receive listeners, sending and history, against NimCloud.
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.v2.message.V2NIMMessage
import com.netease.yunxin.kit.chatkit.impl.MessageListenerImpl
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs in memory through NimCloud, so sendMessage invokes its callback on the calling thread
 * before returning, whereas the NIM SDK answers asynchronously after the server replies.
 */
object ChatRepo {
    private val listeners = CopyOnWriteArrayList<MessageListenerImpl>()

    init {
        NimCloud.receiveObservers.add { messages ->
            val infos = messages.map { IMMessageInfo(it) }
            listeners.forEach { it.onReceiveMessages(infos) }
        }
    }

    @JvmStatic
    fun addMessageListener(listener: MessageListenerImpl) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeMessageListener(listener: MessageListenerImpl) {
        listeners.remove(listener)
    }

    /** Sends [message] from the logged-in account to [receiverId]. */
    @JvmStatic
    fun sendMessage(message: V2NIMMessage, receiverId: String, callback: FetchCallback<in V2NIMMessage>?) {
        val me = NimCloud.account ?: return run { callback?.onError(-1, "not logged in") }
        val error = NimCloud.send(me, receiverId, message)
        if (error == null) callback?.onSuccess(message) else callback?.onError(error.code, error.desc)
    }

    /** The logged-in account's messages with [peerId], oldest first. */
    @JvmStatic
    fun getMessageList(peerId: String): List<IMMessageInfo> =
        NimCloud.account?.let { me -> NimCloud.history(me, peerId).map { IMMessageInfo(it) } } ?: emptyList()
}
