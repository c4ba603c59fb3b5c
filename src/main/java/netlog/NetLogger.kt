package netlog

import android.util.Log

/** Logs of the network animation loader. */
object NetLogger {
    @JvmStatic
    fun debug(message: String = "") {
        Log.d("LOTTIE", message)
    }

    @JvmStatic
    fun warning(message: String) {
        Log.w("LOTTIE", message)
    }
}
