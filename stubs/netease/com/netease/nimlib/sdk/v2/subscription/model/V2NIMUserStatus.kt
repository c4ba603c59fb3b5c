// Stand-in for the NIM v2 user status (statusType 1 logged in, 2 logged out; client type of the login).
package com.netease.nimlib.sdk.v2.subscription.model

data class V2NIMUserStatus(val accountId: String, val statusType: Int, val clientType: Int)
