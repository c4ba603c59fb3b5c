package util

import android.util.Log

/** Debug log of the GDT adapters. */
object AdLog {
    @JvmStatic
    fun debug(message: String) {
        Log.d("AdLog", message)
    }
}
