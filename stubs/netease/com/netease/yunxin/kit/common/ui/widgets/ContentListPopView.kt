// Stand-in for the UIKit's pop-up list of actions: tapping an item runs the item's action.
package com.netease.yunxin.kit.common.ui.widgets

import android.view.View

class ContentListPopView {
    class Item(@JvmField val text: String, @JvmField val onClick: ((View) -> Unit)?)

    companion object {
        @JvmStatic fun a(popView: ContentListPopView, item: Item, view: View) {
            item.onClick?.invoke(view)
        }
    }
}
