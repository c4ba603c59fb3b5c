// Stand-in for the NIM SDK's shrunk session-ack batch: keeps each session's latest read time; d adds one ack and gives the time kept.
package com.netease.nimlib.biz.d.i

import com.netease.nimlib.sdk.msg.model.SessionAckInfo

class a_2 {
    val acks = LinkedHashMap<String, Long>()

    companion object {
        @JvmStatic @Synchronized
        fun d(batch: a_2, info: SessionAckInfo): Any? {
            val kept = maxOf(batch.acks[info.sessionId] ?: 0L, info.time)
            batch.acks[info.sessionId] = kept
            return kept
        }
    }
}
