// Stand-in for the UIKit toast helper: a short toast of the text, formatted with the arguments when given.
package com.netease.yunxin.kit.common.ui.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    @JvmStatic fun b(context: Context?, text: String?, args: Array<Any?>?) {
        if (context == null || text == null) return
        Toast.makeText(context, if (args.isNullOrEmpty()) text else String.format(text, *args), Toast.LENGTH_SHORT).show()
    }
}
