// Stand-in for the NIM v2 AI proxy call results (whole answer, and one streamed piece).
package com.netease.nimlib.sdk.v2.ai.result

data class V2NIMAIModelCallResult(val code: Int, val accountId: String?, val requestId: String?, val content: String?)

data class V2NIMAIModelStreamCallResult(val code: Int, val accountId: String?, val requestId: String?, val content: String?, val index: Int, val finished: Boolean)
