/*
 * Routes one View.OnLongClickListener to one of several targets, picked by the integer given at
 * construction. Each branch casts the two stored objects to the types that branch expects, so a
 * mismatch throws ClassCastException.
 */
package com.netease.yunxin.kit.chatkit.ui.`fun`.view.message.viewholder

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatAIMessageViewHolder
import app.photo.PhotoGridAdapter
import app.photo.PhotoViewHolder

// Shared long-click listener; `a` selects which target handles the click.
class a_2(
    val a: Int,
    val c: Any,
    val b: Any
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Codes 0, 1 and 2 pass holder, bean and clicked view to a static method on the holder
        // class and return its Boolean as the consumed flag.
        return when (a) {
            0 -> ChatRichTextMessageViewHolder.o(c as ChatRichTextMessageViewHolder, b as ChatMessageBean, v)

            1 -> ChatAIMessageViewHolder.q(c as ChatAIMessageViewHolder, b as ChatMessageBean, v)

            2 -> com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatRichTextMessageViewHolder
                .q(
                    c as com.netease.yunxin.kit.chatkit.ui.normal.view.message.viewholder.ChatRichTextMessageViewHolder,
                    b as ChatMessageBean,
                    v
                )

            else -> {
                // Every code other than 0, 1 or 2 lands here.
                val adapter = c as PhotoGridAdapter
                val viewHolder = b as PhotoViewHolder
                (adapter.onItemLongClick as Function1<PhotoViewHolder, *>).invoke(viewHolder)
                // The photo branch always reports the click as consumed, whatever onItemLongClick
                // returns.
                true
            }
        }
    }
}
