// Stand-in for the chat kit's contact repository: friends, friend requests and user profiles of the logged-in account, against NimCloud.
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.NimCloud
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode
import com.netease.nimlib.sdk.v2.user.V2NIMUser
import com.netease.nimlib.sdk.v2.user.params.V2NIMUserUpdateParams
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback

/**
 * Answers in memory through NimCloud, so each callback given here is invoked on the calling thread
 * before the call returns, whereas the NIM SDK answers friend and profile requests asynchronously
 * after the server replies.
 */
object ContactRepo {
    private inline fun <T> withAccount(callback: FetchCallback<T>?, block: (String) -> Unit) {
        val me = NimCloud.account
        if (me == null) callback?.onError(-1, "not logged in") else block(me)
    }

    @JvmStatic
    fun getFriendList(callback: FetchCallback<in List<V2NIMFriend>>?) = withAccount(callback) { me ->
        callback?.onSuccess(NimCloud.friendsOf(me))
    }

    @JvmStatic
    fun addFriend(accountId: String, mode: V2NIMFriendAddMode, postscript: String?, callback: FetchCallback<in Void>?) =
        withAccount(callback) { me ->
            when {
                accountId.isBlank() || accountId == me -> callback?.onError(414, "invalid account")
                NimCloud.isFriend(me, accountId) -> callback?.onSuccess(null)
                mode == V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_ADD -> { NimCloud.makeFriends(me, accountId); callback?.onSuccess(null) }
                else -> { NimCloud.apply(me, accountId, postscript); callback?.onSuccess(null) }
            }
        }

    @JvmStatic
    fun deleteFriend(accountId: String, deleteAlias: Boolean, callback: FetchCallback<in Void>?) = withAccount(callback) { me ->
        if (!NimCloud.isFriend(me, accountId)) callback?.onError(404, "not a friend")
        else { NimCloud.deleteFriend(me, accountId); callback?.onSuccess(null) }
    }

    @JvmStatic
    fun acceptAddFriend(application: V2NIMFriendAddApplication, accept: Boolean, reason: String?, callback: FetchCallback<in Void>?) =
        withAccount(callback) { me ->
            val error = NimCloud.answer(application, me, accept)
            if (error == null) callback?.onSuccess(null) else callback?.onError(error.code, error.desc)
        }

    @JvmStatic
    fun setAddApplicationRead(callback: FetchCallback<in Void>?) = withAccount(callback) { me ->
        NimCloud.markApplicationsRead(me)
        callback?.onSuccess(null)
    }

    @JvmStatic
    suspend fun isFriend(accountId: String): Boolean = NimCloud.account?.let { NimCloud.isFriend(it, accountId) } ?: false

    @JvmStatic
    fun getUserInfo(accountIds: List<String>, callback: FetchCallback<in List<V2NIMUser>>?) {
        callback?.onSuccess(accountIds.mapNotNull { NimCloud.knownUser(it) })
    }

    @JvmStatic
    fun updateSelfUserProfile(params: V2NIMUserUpdateParams, callback: FetchCallback<in Void>?) = withAccount(callback) { me ->
        val user = NimCloud.user(me)
        params.name?.let { user.name = it }
        params.avatar?.let { user.avatar = it }
        params.sign?.let { user.sign = it }
        callback?.onSuccess(null)
    }
}
