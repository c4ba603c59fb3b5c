// Stand-in for the NIM v2 friend-request query result.
package com.netease.nimlib.sdk.v2.friend.result

import com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication

class V2NIMFriendAddApplicationResult(val infos: List<V2NIMFriendAddApplication>, val offset: Long, val finished: Boolean)
