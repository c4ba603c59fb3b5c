/*
 * Links NIM SDK results to the kit's FetchCallback. toDispatchInformV2 takes a finished
 * ResultInfo, converts its value off the main thread and reports success or error on the callback
 * dispatcher. The toFetchCallback overloads each set on the future a RequestCallback that turns
 * success, failure codes and exceptions into FetchCallback calls, with an optional convert step.
 */
@file:JvmName("V2ProviderExtends")

package com.netease.yunxin.kit.corekit.im2.utils

import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.RequestCallback
import com.netease.yunxin.kit.corekit.XKitLog
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.model.ResultInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Converts the result on [convertDispatcher] and reports it to [callback] on [callbackDispatcher].
 */
internal suspend fun <Source, Dest> ResultInfo<Source>.toDispatchInformV2(
    callback: FetchCallback<Dest>?,
    convertDispatcher: CoroutineContext = Dispatchers.IO,
    callbackDispatcher: CoroutineContext = Dispatchers.Main,
    convert: suspend (Source) -> Dest
) {
    // With no callback there is nobody to inform, so the convert step is skipped as well.
    callback ?: return
    if (this.success) {
        XKitLog.i("ChatKit", "toInform", "success")
        // The conversion runs on convertDispatcher (IO by default), and the nested switch delivers
        // the result on callbackDispatcher, so a slow convert does not block the main thread.
        withContext(convertDispatcher) {
            val convertValue = convert.invoke(value)
            withContext(callbackDispatcher) {
                callback.onSuccess(convertValue)
            }
        }
    } else {
        // An exception in msg takes priority: it is reported with code -1 and its message, or an
        // empty string when that message is null.
        msg?.exception?.let {
            XKitLog.i("ChatKit", "toInform", "onException${it.message}")
            val errorMsg = it.message ?: ""
            withContext(callbackDispatcher) {
                callback.onError(-1, errorMsg)
            }
        } ?: kotlin.run {
            XKitLog.i("ChatKit", "toInform", "onFailed${msg?.code ?: -1}")
            withContext(callbackDispatcher) {
                callback.onError(msg?.code ?: -1, "")
            }
        }
    }
}

/**
 * On success the result goes through convert before reaching the callback. Failures pass the SDK
 * code with the text "failed", and exceptions pass -1 with a message that may be null. A null
 * callback makes every branch a no-op.
 */
internal fun <T, R> AbortableFuture<T>.toFetchCallback(
    convert: (T) -> R, callback: FetchCallback<R>?
) {
    setCallback(object : RequestCallback<T> {
        override fun onSuccess(param: T) {
            XKitLog.i("ChatKit", "FetchCallback", "success")
            callback?.onSuccess(convert.invoke(param))
        }

        override fun onFailed(code: Int) {
            XKitLog.i("ChatKit", "FetchCallback", "onFailed$code")
            callback?.onError(code, "failed")
        }

        override fun onException(exception: Throwable?) {
            XKitLog.i("ChatKit", "FetchCallback", "onException${exception?.message}")
            callback?.onError(-1, exception?.message)
        }
    })
}

/**
 * Same mapping as the converting overload, except that the result is passed through unchanged.
 */
internal fun <T> AbortableFuture<T>.toFetchCallback(callback: FetchCallback<T>?) {
    setCallback(object : RequestCallback<T> {
        override fun onSuccess(param: T) {
            XKitLog.i("ChatKit", "FetchCallback", "success")
            callback?.onSuccess(param)
        }

        override fun onFailed(code: Int) {
            XKitLog.i("ChatKit", "FetchCallback", "onFailed$code")
            callback?.onError(code, "failed")
        }

        override fun onException(exception: Throwable?) {
            XKitLog.i("ChatKit", "FetchCallback", "onException${exception?.message}")
            callback?.onError(-1, exception?.message)
        }
    })
}


/**
 * Same mapping, applied to InvocationFuture.
 */
internal fun <T> InvocationFuture<T>.toFetchCallback(callback: FetchCallback<T>?) {
    setCallback(object : RequestCallback<T> {
        override fun onSuccess(param: T) {
            XKitLog.i("ChatKit", "FetchCallback", "success")
            callback?.onSuccess(param)
        }

        override fun onFailed(code: Int) {
            XKitLog.i("ChatKit", "FetchCallback", "onFailed$code")
            callback?.onError(code, "failed")
        }

        override fun onException(exception: Throwable?) {
            XKitLog.i("ChatKit", "FetchCallback", "onException${exception?.message}")
            callback?.onError(-1, exception?.message)
        }
    })
}
