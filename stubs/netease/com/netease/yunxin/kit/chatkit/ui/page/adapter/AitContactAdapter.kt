// Stand-in for the chat kit's @-mention list adapter: a tapped user goes to its item listener.
package com.netease.yunxin.kit.chatkit.ui.page.adapter

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ait.AitUserInfo

class AitContactAdapter {
    interface OnItemListener {
        fun onSelect(user: AitUserInfo)
    }

    var listener: OnItemListener? = null

    companion object {
        @JvmStatic fun a(adapter: AitContactAdapter, user: AitUserInfo, view: View) {
            adapter.listener?.onSelect(user)
        }
    }
}
