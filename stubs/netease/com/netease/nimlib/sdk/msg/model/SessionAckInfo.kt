// Stand-in for the NIM SDK's read receipt of a session: which session, of which type, read up to when.
package com.netease.nimlib.sdk.msg.model

data class SessionAckInfo(val sessionId: String, val sessionType: Int, val time: Long)
