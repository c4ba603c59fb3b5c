/*
 * Wraps IM friend operations as suspend functions that return Result. Each call turns a
 * callback-based ContactRepo or V2FriendProvider request into one suspension with
 * suspendCoroutine, so the caller waits until the callback object resumes it. Inputs that can't be
 * sent (blank user ID, no logged-in account, missing SDK application) get a Result at once and
 * never reach the SDK.
 */
package app.im

import android.util.Log
import ads.AdCallbackHandler
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode
import com.netease.nimlib.sdk.v2.friend.option.V2NIMFriendAddApplicationQueryOption
import com.netease.yunxin.kit.chatkit.repo.ContactRepo
import com.netease.yunxin.kit.corekit.im2.IMKitClient
import com.netease.yunxin.kit.corekit.im2.model.FriendAddApplicationInfo
import com.netease.yunxin.kit.corekit.im2.provider.V2FriendProvider
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * IM 好友相关操作：列表、申请列表、添加、删除、同意、拒绝。
 */
object FriendRepository {

    /**
     * Suspends until AdCallbackHandler resumes the continuation. suspendCoroutine is not
     * cancellable, so the caller stays suspended until that callback fires, and a second resume
     * would throw.
     */
    suspend fun fetchFriendList(): Result<List<Any>> = suspendCoroutine { cont ->
        ContactRepo.getFriendList(AdCallbackHandler(11, cont))
    }

    /** 查询待处理的好友申请（最多 100 条），未登录时返回空列表 */
    suspend fun fetchApplications(): Result<List<Any>> {
        // orEmpty turns a null account into an empty string, so both the null and the blank case
        // take the early empty-list return.
        val account = IMKitClient.account().orEmpty()
        if (account.isBlank()) {
            Log.w("[DMGNimFriend]", "fetchFriendApplications skipped empty account")
            return Result.success(emptyList())
        }
        // Queries only the first page of applications with INIT status: with 150 pending, offset 0
        // and limit 100 return at most the first 100.
        val option = V2NIMFriendAddApplicationQueryOption.V2NIMFriendAddApplicationQueryOptionBuilder.builder()
            .withOffset(0L).withLimit(100)
            .withStatus(
                listOf(
                    V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT,
                ),
            )
            .build()
        return runCatching {
            @Suppress("UNCHECKED_CAST")
            suspendCancellableCoroutine<Any> { cont ->
                    V2FriendProvider.getAddApplicationList(option, FriendOpCallback(cont, account))
                } as List<Any>
            }
        }

        /** 添加好友 */
        suspend fun addFriend(userId: String): Result<Unit> {
            if (userId.isBlank()) {
                return Result.failure(IllegalArgumentException("empty userId"))
            }
            // Uses the APPLY add mode with a fixed message, and the Result reaches the caller only
            // when FriendOpCallback resumes the continuation.
            return runCatching {
            suspendCancellableCoroutine<Any> { cont ->
                ContactRepo.addFriend(
                    userId,
                    V2NIMFriendAddMode.V2NIM_FRIEND_MODE_TYPE_APPLY,
                    "\u55e8\uff0c\u52a0\u4e2a\u597d\u53cb\u5427\uff5e",
                    FriendOpCallback(userId, cont, 0),
                )
            }
            Unit
        }
    }

    /** 删除好友 */
    suspend fun deleteFriend(userId: String): Result<Unit> {
        if (userId.isBlank()) {
            return Result.failure(IllegalArgumentException("empty userId"))
        }
        return runCatching {
            suspendCancellableCoroutine<Any> { cont ->
                ContactRepo.deleteFriend(
                    userId,
                    true,
                    FriendOpCallback(userId, cont, 1),
                )
            }
            Unit
        }
    }

    suspend fun acceptApplication(item: FriendAddApplicationInfo): Result<Unit> {
        // An item without its SDK application can't be answered, so it fails here without calling
        // the SDK.
        val application = item.nimApplication
            ?: return Result.failure(IllegalStateException("missing nim application"))
        return runCatching {
            suspendCancellableCoroutine<Any> { cont ->
                ContactRepo.acceptAddFriend(
                    application,
                    true,
                    null,
                    FriendApplicationCallback(item, cont, 0),
                )
            }
            Unit
        }
    }

    suspend fun rejectApplication(item: FriendAddApplicationInfo): Result<Unit> {
        val application = item.nimApplication
            ?: return Result.failure(IllegalStateException("missing nim application"))
        // Rejecting goes through the same acceptAddFriend call, with false and a fixed reason text
        // instead of null.
        return runCatching {
            suspendCancellableCoroutine<Any> { cont ->
                ContactRepo.acceptAddFriend(
                    application,
                    false,
                    "\u5df2\u62d2\u7edd",
                    FriendApplicationCallback(item, cont, 1),
                )
            }
            Unit
        }
    }
}
