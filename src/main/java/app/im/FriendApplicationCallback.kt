/*
 * Bridges the answer to a friend request (kind 0 accept, 1 reject) to the suspended caller:
 * success resumes with Unit, an error resumes with a RuntimeException carrying the message.
 */
package app.im

import android.util.Log
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.im2.model.FriendAddApplicationInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FriendApplicationCallback(
    private val item: FriendAddApplicationInfo,
    private val continuation: Continuation<Any>,
    private val kind: Int,
) : FetchCallback<Any> {
    private val action get() = if (kind == 0) "acceptApplication" else "rejectApplication"

    override fun onSuccess(data: Any?) {
        Log.d("[DMGNimFriend]", "$action success applicant=${item.applicantAccountId}")
        continuation.resume(Unit)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        Log.w("[DMGNimFriend]", "$action failed applicant=${item.applicantAccountId} code=$errorCode msg=$errorMsg")
        continuation.resumeWithException(RuntimeException(errorMsg ?: "$action failed $errorCode"))
    }
}
