package androidx.camera.core.impl

import android.util.Log

/** Outlined string-building helpers. */
object h_2 {
    /** Appends text and a closing character to builder and returns the whole string. */
    @JvmStatic
    fun p(builder: StringBuilder, text: String, end: Char): String = builder.append(text).append(end).toString()

    /** Starts a builder with a, b, c, d and e in that order. */
    @JvmStatic
    fun t(a: String, b: Int, c: String, d: Int, e: String): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)

    /** Logs label followed by value under tag. */
    @JvmStatic
    fun w(value: Int, label: String, tag: String) {
        Log.d(tag, label + value)
    }
}
