// Stand-in for the NIM v2 friend request (add application).
package com.netease.nimlib.sdk.v2.friend

import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus

class V2NIMFriendAddApplication(
    val applicantAccountId: String,
    val recipientAccountId: String,
    val postscript: String?,
    val timestamp: Long,
) {
    var operatorAccountId: String? = applicantAccountId
    var status: V2NIMFriendAddApplicationStatus = V2NIMFriendAddApplicationStatus.V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT
    var isRead: Boolean = false
}
