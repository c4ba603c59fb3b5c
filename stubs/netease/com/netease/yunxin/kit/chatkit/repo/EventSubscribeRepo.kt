// Stand-in for the chat kit's user-status subscription repository: the logged-in account's subscriptions, with each peer's status (1 logged in, 2 logged out) read from NimCloud and pushed through the subscription notification centre.
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener
import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMSubscribeUserStatusOption
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMUnsubscribeUserStatusOption
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMUserStatusSubscribeResult
import com.netease.nimlib.v2.n.g_2
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback

object EventSubscribeRepo {
    private val subscriptions = HashMap<String, LinkedHashMap<String, V2NIMUserStatusSubscribeResult>>()

    @JvmStatic fun addSubscribeListener(listener: V2NIMSubscribeListener) { g_2.a(listener) }

    @JvmStatic fun removeSubscribeListener(listener: V2NIMSubscribeListener) { g_2.b(listener) }

    /**
     * Any account but the logged-in one gets a fixed logged-out status here, unlike the real kit,
     * which reports the status the server pushes.
     */
    private fun status(accountId: String) =
        if (NimCloud.account == accountId) V2NIMUserStatus(accountId, 1, 1) else V2NIMUserStatus(accountId, 2, 0)

    @JvmStatic @Synchronized
    fun subscribeUserStatus(option: V2NIMSubscribeUserStatusOption, callback: FetchCallback<List<String>>?) {
        val me = NimCloud.account ?: return callback?.onError(-1, "not logged in") ?: Unit
        val now = System.currentTimeMillis()
        val mine = subscriptions.getOrPut(me) { LinkedHashMap() }
        // Entries never lapse here, unlike the server's subscriptions, which end after the given
        // duration.
        option.accountIds.forEach { mine[it] = V2NIMUserStatusSubscribeResult(it, option.duration, now) }
        callback?.onSuccess(emptyList())
        if (option.immediateSync) g_2.a(option.accountIds.map(::status))
    }

    @JvmStatic @Synchronized
    fun unsubscribeUserStatus(option: V2NIMUnsubscribeUserStatusOption, callback: FetchCallback<List<String>>?) {
        val me = NimCloud.account ?: return callback?.onError(-1, "not logged in") ?: Unit
        val mine = subscriptions[me]
        if (option.accountIds == null) mine?.clear() else option.accountIds.forEach { mine?.remove(it) }
        callback?.onSuccess(emptyList())
    }

    @JvmStatic @Synchronized
    fun queryUserStatusSubscriptions(accountIds: List<String>, callback: FetchCallback<List<V2NIMUserStatusSubscribeResult>>?) {
        val me = NimCloud.account ?: return callback?.onError(-1, "not logged in") ?: Unit
        val mine = subscriptions[me].orEmpty()
        callback?.onSuccess(accountIds.mapNotNull { mine[it] })
    }
}
