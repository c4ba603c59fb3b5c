package http

import java.net.URL

/** Told the outcome of one HTTP request: a response, an error status, or what it threw. */
interface HttpCallback {
    fun onResponse(statusCode: Int, url: URL?, body: ByteArray)

    fun onFailure(statusCode: Int, body: ByteArray?)

    fun onException(throwable: Throwable)
}
