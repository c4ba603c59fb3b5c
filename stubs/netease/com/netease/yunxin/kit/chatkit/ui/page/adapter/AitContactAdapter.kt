// Stand-in for the chat kit's @-mention list adapter: a tap on a user row hands the user to the listener.
package com.netease.yunxin.kit.chatkit.ui.page.adapter

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ait.AitUserInfo

class AitContactAdapter(var listener: OnItemListener? = null) {
    interface OnItemListener {
        fun onSelect(user: AitUserInfo)
    }

    companion object {
        @JvmStatic fun a(adapter: AitContactAdapter, user: AitUserInfo, view: View) {
            adapter.listener?.onSelect(user)
        }
    }
}
