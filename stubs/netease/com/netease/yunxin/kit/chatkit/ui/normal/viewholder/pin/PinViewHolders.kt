// Stand-in for the chat kit's pinned-message rows (both styles share PinRow): a tap on a row's action button goes to the row's listener.
package com.netease.yunxin.kit.chatkit.ui.normal.viewholder.pin

import android.view.View

open class PinRow(val itemView: View) {
    var onActionClick: ((View) -> Unit)? = null

    /** Every row class's static d(holder, view), called through the row's class name. */
    companion object { @JvmStatic fun d(holder: PinRow, view: View) { holder.onActionClick?.invoke(view) } }
}

class ChatForwardPinViewHolder(itemView: View) : PinRow(itemView)

class ChatLocationPinViewHolder(itemView: View) : PinRow(itemView)

class ChatPinTextViewHolder(itemView: View) : PinRow(itemView)

class ChatRichTextPinViewHolder(itemView: View) : PinRow(itemView)

class ChatThumbPinViewHolder(itemView: View) : PinRow(itemView)
