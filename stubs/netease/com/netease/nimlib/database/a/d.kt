// Stand-in for the NIM SDK's shrunk SQL text helper: a quotes a value for a string literal (single quotes doubled).
package com.netease.nimlib.database.a

object d {
    @JvmStatic fun a(value: String?): String = value?.replace("'", "''") ?: ""
}
