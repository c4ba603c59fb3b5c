// Stand-in for the NIM v2 subscription query result: who is subscribed, for how long, since when.
package com.netease.nimlib.sdk.v2.subscription.result

data class V2NIMUserStatusSubscribeResult(val accountId: String, val duration: Long, val subscribeTime: Long)
