// Stand-in for the conversation kit's selectable row (picking conversations, e.g. forward targets): a tap toggles the row and reports it.
package com.netease.yunxin.kit.conversationkit.local.ui.normal.viewholder

import android.view.View
import com.netease.yunxin.kit.conversationkit.local.ui.model.ConversationBean

class SelectorViewHolder(val itemView: View, var onSelect: ((ConversationBean, Boolean) -> Unit)? = null) {
    companion object {
        @JvmStatic fun b(holder: SelectorViewHolder, bean: ConversationBean, view: View) {
            holder.itemView.isSelected = !holder.itemView.isSelected
            holder.onSelect?.invoke(bean, holder.itemView.isSelected)
        }
    }
}
