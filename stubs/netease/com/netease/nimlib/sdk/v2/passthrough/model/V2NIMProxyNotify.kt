// Stand-in for the NIM v2 passthrough notification (sender, body, time).
package com.netease.nimlib.sdk.v2.passthrough.model

data class V2NIMProxyNotify(val fromAccountId: String?, val body: String?, val time: Long)
