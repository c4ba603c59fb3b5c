// Stand-in for the UIKit photo helper's result: the uploaded image's address, or a failure.
package com.netease.yunxin.kit.common.ui.photo

class ResultInfo<T>(val value: T?, val success: Boolean = true)
