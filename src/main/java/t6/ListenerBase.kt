package t6

import java.net.URL

/** Told when an upload task fails, with or without the URL it went to, or throws. */
interface ListenerBase {
    fun onTaskFailed(failCode: Int, result: ByteArray?)
    fun onTaskFailedWithUrl(failCode: Int, url: URL?, result: ByteArray?)
    fun onException(th: Throwable?)
}
