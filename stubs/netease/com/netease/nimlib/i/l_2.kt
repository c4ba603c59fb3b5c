// Stand-in for the NIM SDK's shrunk request transaction: b sets the result (or an error code and message), o delivers it to the waiting callback on the callback executor.
package com.netease.nimlib.i

import com.netease.nimlib.executor.CallbackExecutor
import com.netease.nimlib.sdk.RequestCallback

class l_2(private val callback: RequestCallback<Any?>?) {
    private var result: Any? = null
    private var code = 200
    private var message: String? = null

    fun b(result: Any?): l_2 = apply { this.result = result }

    fun b(code: Int, message: String?): l_2 = apply { this.code = code; this.message = message }

    fun o() = CallbackExecutor.post { if (code == 200) callback?.onSuccess(result) else callback?.onFailed(code) }
}
