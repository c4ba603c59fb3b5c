// Stand-in for the NIM v2 error value (code and description).
package com.netease.nimlib.sdk.v2

class V2NIMError(val code: Int, val desc: String?) {
    override fun toString() = "V2NIMError(code=$code, desc=$desc)"
}
