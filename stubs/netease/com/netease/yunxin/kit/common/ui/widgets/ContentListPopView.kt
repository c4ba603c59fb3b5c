// Stand-in for the UI kit's pop-up list: a tapped item runs its action and closes the list.
package com.netease.yunxin.kit.common.ui.widgets

import android.view.View
import android.widget.PopupWindow

class ContentListPopView : PopupWindow() {
    class Item(val text: String, val action: (() -> Unit)?)

    companion object {
        @JvmStatic
        fun a(pop: ContentListPopView, item: Item, v: View?) {
            item.action?.invoke()
            pop.dismiss()
        }
    }
}
