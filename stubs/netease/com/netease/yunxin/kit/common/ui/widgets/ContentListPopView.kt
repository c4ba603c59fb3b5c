// Stand-in for the UIKit's list pop-up: a tap on one of its items runs that item's action and closes the pop-up.
package com.netease.yunxin.kit.common.ui.widgets

import android.content.Context
import android.view.View
import android.widget.PopupWindow

class ContentListPopView(context: Context) : PopupWindow(context) {
    class Item(val label: String, val onClick: ((View) -> Unit)?)

    companion object {
        @JvmStatic fun a(pop: ContentListPopView, item: Item, view: View) {
            item.onClick?.invoke(view)
            pop.dismiss()
        }
    }
}
