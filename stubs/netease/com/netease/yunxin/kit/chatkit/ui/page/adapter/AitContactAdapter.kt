// Stand-in for the chat kit's @-mention list adapter: a tapped user goes to its item listener.
package com.netease.yunxin.kit.chatkit.ui.page.adapter

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ait.AitUserInfo

class AitContactAdapter {
    interface OnItemListener {
        fun onSelect(user: AitUserInfo)
    }

    var listener: OnItemListener? = null

    /** The @-everyone header row's listener. */
    var onAllClick: (() -> Unit)? = null

    companion object {
        @JvmStatic fun a(adapter: AitContactAdapter, user: AitUserInfo, view: View) {
            adapter.listener?.onSelect(user)
        }

        @JvmStatic fun b(adapter: AitContactAdapter, view: View) { adapter.onAllClick?.invoke() }
    }
}
