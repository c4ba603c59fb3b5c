// Stand-in for the NIM SDK's shrunk response: s gives the data it carries.
package com.netease.nimlib.biz.e

open class a_2(private val data: Any?) {
    fun s(): Any? = data
}
