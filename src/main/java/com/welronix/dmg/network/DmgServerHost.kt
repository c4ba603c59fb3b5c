/*
 * The one setting for the server's scheme and host: with the dmg.server.base system property set
 * (e.g. "http://127.0.0.1:8089"), "https://<host>/path" becomes "<dmg.server.base>/path"; unset,
 * the given URL stays.
 */
package com.welronix.dmg.network

fun serverUrl(url: String): String {
    val base = System.getProperty("dmg.server.base")?.trim()?.trimEnd('/').orEmpty()
    if (base.isEmpty()) return url
    return base + "/" + url.substringAfter("://").substringAfter('/', "")
}
