// Stand-in for the chat kit's @-mention list adapter: a tapped user, or the @-everyone row, goes to its listener.
package com.netease.yunxin.kit.chatkit.ui.page.adapter

import com.netease.yunxin.kit.chatkit.ui.model.ait.AitUserInfo

class AitContactAdapter {
    var listener: OnItemListener? = null

    /** The @-everyone header row's listener. */
    var onAllClick: (() -> Unit)? = null

    interface OnItemListener {
        fun onSelect(user: AitUserInfo)
    }

    companion object {
        @JvmStatic
        fun a(adapter: AitContactAdapter, user: AitUserInfo, v: android.view.View?) {
            adapter.listener?.onSelect(user)
        }

        @JvmStatic
        fun b(adapter: AitContactAdapter, v: android.view.View?) {
            adapter.onAllClick?.invoke()
        }
    }
}
