// Stand-in for the NIM v2 friend enums (add mode, application status, deletion type).
package com.netease.nimlib.sdk.v2.friend.enums

enum class V2NIMFriendAddMode { V2NIM_FRIEND_MODE_TYPE_ADD, V2NIM_FRIEND_MODE_TYPE_APPLY }

enum class V2NIMFriendAddApplicationStatus {
    V2NIM_FRIEND_ADD_APPLICATION_STATUS_INIT,
    V2NIM_FRIEND_ADD_APPLICATION_STATUS_AGREED,
    V2NIM_FRIEND_ADD_APPLICATION_STATUS_REJECTED,
    V2NIM_FRIEND_ADD_APPLICATION_STATUS_EXPIRED,
}

enum class V2NIMFriendDeletionType { V2NIM_FRIEND_DELETION_TYPE_BY_SELF, V2NIM_FRIEND_DELETION_TYPE_BY_FRIEND }
