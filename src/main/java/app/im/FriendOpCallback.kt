/*
 * Bridges a FetchCallback to a suspended coroutine, with kind telling whether the result belongs
 * to adding a friend, deleting one or fetching friend applications. Add and delete resume with
 * Unit, and every error resumes with a RuntimeException carrying the message or a fallback text.
 * For fetches, applications addressed to userId become FriendAddApplicationInfo items. An empty
 * list resumes at once, and otherwise the continuation is passed on to ContactRepo.getUserInfo
 * with the pending list.
 */
package app.im

import android.util.Log
import app.core.TaggedHolder
import app.util.ViewUtils
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication
import com.netease.nimlib.sdk.v2.friend.result.V2NIMFriendAddApplicationResult
import com.netease.yunxin.kit.chatkit.repo.ContactRepo
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.im2.model.FriendAddApplicationInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private const val TAG = "[DMGNimFriend]"

/**
 * Only 0 and 1 select add and delete; any other kind is handled as an application fetch.
 */
class FriendOpCallback(
    private val userId: String,
    private val continuation: Continuation<Any>,
    private val kind: Int,
) : FetchCallback<Any> {
    /**
     * This is the constructor for application fetches, and userId is the recipient whose incoming
     * applications are kept.
     */
    constructor(continuation: Continuation<Any>, userId: String) : this(
        userId = userId,
        continuation = continuation,
        kind = FriendOpCallback.KIND_FETCH_APPLICATIONS,
    )

    companion object {
        private const val KIND_ADD_FRIEND = 0
        private const val KIND_DELETE_FRIEND = 1
        private const val KIND_FETCH_APPLICATIONS = 2
    }

    /**
     * The server message is preferred, and the code appears only in the add and delete fallbacks.
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        when (kind) {
            KIND_ADD_FRIEND -> {
                Log.w(TAG, "addFriend failed userId=$userId code=$errorCode msg=$errorMsg")
                continuation.resumeWithException(
                    RuntimeException(errorMsg ?: "addFriend failed $errorCode"),
                )
            }
            KIND_DELETE_FRIEND -> {
                Log.w(TAG, "deleteFriend failed userId=$userId code=$errorCode msg=$errorMsg")
                continuation.resumeWithException(
                    RuntimeException(errorMsg ?: "deleteFriend failed $errorCode"),
                )
            }
            else -> {
                Log.w(TAG, "fetchFriendApplications failed code=$errorCode msg=$errorMsg")
                continuation.resumeWithException(RuntimeException(errorMsg ?: "fetchApplications failed"))
            }
        }
    }

    override fun onSuccess(data: Any?) {
        when (kind) {
            KIND_ADD_FRIEND -> {
                ViewUtils.logValue("addFriend success userId=", userId, TAG)
                continuation.resume(Unit)
            }
            KIND_DELETE_FRIEND -> {
                ViewUtils.logValue("deleteFriend success userId=", userId, TAG)
                continuation.resume(Unit)
            }
            else -> {
                // A null result or null infos is treated as no applications. Entries are kept only
                // with a non-blank applicant addressed to userId, and the last argument is the
                // inverse of isRead.
                val result = data as V2NIMFriendAddApplicationResult?
                val pending = (result?.infos ?: emptyList<V2NIMFriendAddApplication>())
                    .filter { item ->
                        !item.applicantAccountId.isNullOrBlank() && item.recipientAccountId == userId
                    }
                    .map { item ->
                        FriendAddApplicationInfo(
                            item.operatorAccountId.orEmpty(),
                            item.applicantAccountId.orEmpty(),
                            item.recipientAccountId,
                            item.postscript,
                            item.status,
                            item.timestamp,
                            item,
                            !item.isRead,
                        )
                    }
                if (pending.isEmpty()) {
                    Log.d(TAG, "fetchFriendApplications pending=0")
                    continuation.resume(emptyList<FriendAddApplicationInfo>())
                } else {
                    // Each operator and applicant id is listed once: pending (op=a, app=b) and
                    // (op=a, app=c) give [a, b, c]. A null operator becomes "" here.
                    val userAccounts = pending.flatMap { listOf(it.operatorAccountId, it.applicantAccountId) }.distinct()
                    // The continuation is not resumed in this branch; it travels with the pending
                    // list inside the holder given to getUserInfo.
                    ContactRepo.getUserInfo(userAccounts, TaggedHolder(4, pending, continuation))
                }
            }
        }
    }
}
