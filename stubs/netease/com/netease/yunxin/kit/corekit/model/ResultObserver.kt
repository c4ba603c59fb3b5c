// Stand-in for the UIKit core's result callback: told the ResultInfo of a finished call.
package com.netease.yunxin.kit.corekit.model

interface ResultObserver<T> {
    fun onResult(result: ResultInfo<T>)
}
