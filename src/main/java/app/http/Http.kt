package app.http

import java.net.HttpURLConnection
import java.nio.charset.Charset

/** A request's parameters and the charset they are URL-encoded in. */
class RequestParams(@JvmField val params: Map<String, Any?>, @JvmField val charset: Charset = Charsets.UTF_8)

/** Gets the open connection to read the response from, or what the request threw. */
interface HttpCallback {
    fun onResponse(connection: HttpURLConnection)
    fun onException(e: Throwable)
}
