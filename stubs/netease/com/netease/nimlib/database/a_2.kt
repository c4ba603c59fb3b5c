// Stand-in for the NIM SDK's shrunk database opener: opens (creating if needed) the named database and hands it to the callback.
package com.netease.nimlib.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase

object a_2 {
    @JvmStatic fun c(context: Context?, name: String?, callback: g_2?) {
        if (context == null || name == null) return
        callback?.a(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null))
    }
}

interface g_2 {
    fun a(db: SQLiteDatabase)
}
