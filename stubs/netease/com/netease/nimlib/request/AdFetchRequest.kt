// Stand-in for the NIM SDK's request transaction: a serial number tying a request to its response.
package com.netease.nimlib.request

import java.util.concurrent.atomic.AtomicInteger

class AdFetchRequest {
    val serial = next.incrementAndGet()

    override fun toString() = "Transaction#$serial"

    private companion object { val next = AtomicInteger() }
}
