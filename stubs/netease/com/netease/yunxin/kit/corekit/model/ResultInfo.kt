// Stand-in for the UIKit core's result value (a value, or an error code/exception).
package com.netease.yunxin.kit.corekit.model

class ErrorMsg(val code: Int, val message: String? = null, val exception: Throwable? = null)

class ResultInfo<T>(val value: T, val success: Boolean = true, val msg: ErrorMsg? = null)
