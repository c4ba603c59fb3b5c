// Stand-in for the NIM SDK's shrunk LBS lookup: hands a resolved link address to its callback at most once.
package com.netease.nimlib.push.net.lbs

object c_2 {
    @JvmStatic fun d(address: String?, callback: a_2?, once: Array<Boolean?>?) {
        if (once != null && once.isNotEmpty()) {
            if (once[0] == true) return
            once[0] = true
        }
        callback?.a(address)
    }

    interface a_2 {
        fun a(address: String?)
    }
}
