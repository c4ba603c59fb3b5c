package a

import android.util.Log

/** Tagged debug log used by the ad adapters. */
object FileUtils {
    @JvmStatic
    fun logTag(tag: String, message: String) {
        Log.d(tag, message)
    }
}
