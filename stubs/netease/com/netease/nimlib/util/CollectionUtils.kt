// Stand-in for the NIM SDK's collection checks.
package com.netease.nimlib.util

object CollectionUtils {
    @JvmStatic fun isEmpty(c: Collection<*>?): Boolean = c == null || c.isEmpty()

    @JvmStatic fun isNotEmpty(c: Collection<*>?): Boolean = !isEmpty(c)
}
