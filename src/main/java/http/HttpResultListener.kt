package http

import java.net.URL

/** Told the result of an HTTP probe, or what it threw. */
interface HttpResultListener {
    fun onHttpResult(code: Int, body: ByteArray?)
    fun onHttpResultForUrl(responseCode: Int, url: URL, body: ByteArray?)
    fun onException(t: Throwable?)
}
