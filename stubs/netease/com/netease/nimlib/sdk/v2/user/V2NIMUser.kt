// Stand-in for the NIM v2 user profile.
package com.netease.nimlib.sdk.v2.user

class V2NIMUser(val accountId: String) {
    var name: String? = null
    var avatar: String? = null
    var sign: String? = null
}
