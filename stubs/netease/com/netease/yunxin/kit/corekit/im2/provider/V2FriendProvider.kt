// Stand-in for the UIKit core's friend provider: the logged-in account's friend requests from NimCloud.
package com.netease.yunxin.kit.corekit.im2.provider

import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendAddApplicationQueryOption
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback

object V2FriendProvider {
    @JvmStatic
    fun getAddApplicationList(option: V2NIMFriendAddApplicationQueryOption, callback: FetchCallback<in V2NIMFriendAddApplicationResult>?) {
        val me = NimCloud.account ?: return run { callback?.onError(-1, "not logged in") }
        val all = NimCloud.applicationsOf(me).filter { option.status.isNullOrEmpty() || it.status in option.status }
        val page = all.drop(option.offset.toInt()).take(option.limit)
        // The callback runs before this method returns, unlike the kit, whose callback follows the
        // SDK's asynchronous query.
        callback?.onSuccess(V2NIMFriendAddApplicationResult(page, option.offset + page.size, option.offset + page.size >= all.size))
    }
}
