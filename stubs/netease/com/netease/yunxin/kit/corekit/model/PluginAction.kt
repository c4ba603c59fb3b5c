// Stand-in for the UIKit core's plugin action: its click listener, told the view and the action's data.
package com.netease.yunxin.kit.corekit.model

import android.view.View

class PluginAction {
    fun interface OnClickListener<T> {
        fun onClick(view: View, data: T)
    }
}
