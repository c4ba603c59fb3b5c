// Stand-in for the NIM v2 friend entry.
package com.netease.nimlib.sdk.v2.friend

import com.netease.nimlib.sdk.v2.user.V2NIMUser

class V2NIMFriend(val accountId: String, val userProfile: V2NIMUser?, val createTime: Long)
