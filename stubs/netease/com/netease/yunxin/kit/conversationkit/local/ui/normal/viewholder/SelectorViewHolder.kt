// Stand-in for the conversation kit's selectable row: a tap toggles the conversation's selection.
package com.netease.yunxin.kit.conversationkit.local.ui.normal.viewholder

import android.view.View
import com.netease.yunxin.kit.conversationkit.local.ui.model.ConversationBean

class SelectorViewHolder {
    val selected = LinkedHashSet<ConversationBean>()

    companion object {
        @JvmStatic
        fun b(holder: SelectorViewHolder, bean: ConversationBean, v: View?) {
            if (!holder.selected.remove(bean)) holder.selected.add(bean)
        }
    }
}
