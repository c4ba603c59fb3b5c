package probe

import android.util.Base64
import android.util.Log

/** Log and payload helpers of the network-probe pull task. */
object ArtemisLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("Artemis", message)
    }

    /** The Base64 payload of a pull response as text; null when it isn't Base64. */
    @JvmStatic
    fun decode(data: String?): String? =
        if (data.isNullOrEmpty()) null else runCatching { String(Base64.decode(data, Base64.DEFAULT)) }.getOrNull()
}
