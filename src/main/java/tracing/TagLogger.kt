package tracing

import android.util.Log

/** Tagged debug log used by the ad adapters. */
object TagLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
