// Stand-in for the conversation kit's fun-style pop-menu items: PopItemFactory's items, reported in the fun style.
package com.netease.yunxin.kit.conversationkit.local.ui.`fun`

import android.content.Context
import android.view.View
import com.netease.yunxin.kit.conversationkit.local.ui.normal.PopItemFactory

object FunPopItemFactory {
    @JvmStatic fun a(context: Context, type: Int, title: String?, maxCount: Int, v: View?) = PopItemFactory.b(context, type, title, maxCount, v, 0)
    @JvmStatic fun b(context: Context, v: View?) = PopItemFactory.a(context, v, 0)
    @JvmStatic fun c(context: Context, v: View?) = PopItemFactory.c(context, v)
}
