// Stand-in for the NIM SDK's shrunk communication thread: the handler its callbacks run on, or null to use the caller's.
package com.netease.nimlib.i

import android.os.Handler

open class a_2(private val handler: Handler? = null) {
    fun j(): Handler? = handler
}
