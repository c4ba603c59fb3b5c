// Stand-in for the NIM SDK's shrunk session-ack batch: keeps each session's latest read time; d adds one ack, e one session's read time, and each gives the time kept.
package com.netease.nimlib.biz.d.i

import com.netease.nimlib.sdk.msg.model.SessionAckInfo

class a_2 {
    val acks = LinkedHashMap<String, Long>()

    companion object {
        @JvmStatic
        fun d(batch: a_2, info: SessionAckInfo): Any? = e(batch, info.time, info.sessionId)

        @JvmStatic @Synchronized
        fun e(batch: a_2, time: Long, sessionId: String): Any? {
            val kept = maxOf(batch.acks[sessionId] ?: 0L, time)
            batch.acks[sessionId] = kept
            return kept
        }
    }
}
