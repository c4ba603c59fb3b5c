// Stand-in for the chat kit's @-mention list adapter: only its item listener is used.
package com.netease.yunxin.kit.chatkit.ui.page.adapter

import com.netease.yunxin.kit.chatkit.ui.model.ait.AitUserInfo

class AitContactAdapter {
    var listener: OnItemListener? = null

    interface OnItemListener {
        fun onSelect(user: AitUserInfo)
    }

    companion object {
        @JvmStatic
        fun a(adapter: AitContactAdapter, user: AitUserInfo, v: android.view.View?) {
            adapter.listener?.onSelect(user)
        }
    }
}
