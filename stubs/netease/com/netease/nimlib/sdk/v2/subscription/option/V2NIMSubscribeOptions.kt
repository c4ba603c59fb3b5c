// Stand-in for the NIM v2 user-status subscribe and unsubscribe options.
package com.netease.nimlib.sdk.v2.subscription.option

class V2NIMSubscribeUserStatusOption(val accountIds: List<String>, val duration: Long, val immediateSync: Boolean)

class V2NIMUnsubscribeUserStatusOption(val accountIds: List<String>?)
