// Stand-in for the NIM SDK's conversation table: rows kept in memory by conversation id.
package com.netease.nimlib.v2.conversation.cache

import android.content.ContentValues

class V2ConversationDBHelper {
    val rows = HashMap<String, ContentValues>()

    companion object {
        /** Writes values into the row of the conversation id, creating it if missing. */
        @JvmStatic fun b(helper: V2ConversationDBHelper?, id: String?, values: ContentValues?) {
            if (helper == null || id == null || values == null) return
            synchronized(helper.rows) { helper.rows.getOrPut(id) { ContentValues() }.putAll(values) }
        }
    }
}
