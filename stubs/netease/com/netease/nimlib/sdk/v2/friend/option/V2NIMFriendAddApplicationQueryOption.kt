// Stand-in for the NIM v2 friend-request query option and its builder.
package com.netease.nimlib.sdk.v2.friend.option

import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus

class V2NIMFriendAddApplicationQueryOption(
    val offset: Long,
    val limit: Int,
    val status: List<V2NIMFriendAddApplicationStatus>?,
) {
    class V2NIMFriendAddApplicationQueryOptionBuilder private constructor() {
        private var offset = 0L
        private var limit = 50
        private var status: List<V2NIMFriendAddApplicationStatus>? = null
        fun withOffset(value: Long) = apply { offset = value }
        fun withLimit(value: Int) = apply { limit = value }
        fun withStatus(value: List<V2NIMFriendAddApplicationStatus>?) = apply { status = value }
        fun build() = V2NIMFriendAddApplicationQueryOption(offset, limit, status)

        companion object {
            @JvmStatic fun builder() = V2NIMFriendAddApplicationQueryOptionBuilder()
        }
    }
}
