// Stand-in for the conversation kit's selectable conversation row: a tap toggles the row's selection and tells its listener.
package com.netease.yunxin.kit.conversationkit.local.ui.normal.viewholder

import android.view.View
import com.netease.yunxin.kit.conversationkit.local.ui.model.ConversationBean

class SelectorViewHolder {
    var selected = false
    var onSelect: ((ConversationBean, Boolean) -> Unit)? = null

    companion object {
        @JvmStatic fun b(holder: SelectorViewHolder, bean: ConversationBean, view: View) {
            holder.selected = !holder.selected
            holder.onSelect?.invoke(bean, holder.selected)
        }
    }
}
