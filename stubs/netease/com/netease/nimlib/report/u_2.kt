// Stand-in for the NIM SDK's shrunk event reporter: report entries go to the SDK log (nothing is uploaded).
package com.netease.nimlib.report

import com.netease.nimlib.log.NimLog
import com.netease.nimlib.push.net.lbs.d.b

class u_2 {
    companion object {
        @JvmStatic fun b(reporter: u_2?, key: String?, value: String?) = NimLog.log("report", "$key=$value")

        @JvmStatic fun d(reporter: u_2?, key: String?, lbs: b?) = NimLog.log("report", "$key lbs=${lbs?.address}")

        @JvmStatic fun e(reporter: u_2?, code: Int) = NimLog.log("report", "code=$code")
    }
}
