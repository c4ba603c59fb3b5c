// Stand-in for the chat kit's pinned-message rows: a tap on a row's action button goes to the row's listener.
package com.netease.yunxin.kit.chatkit.ui.normal.viewholder.pin

import android.view.View

open class PinRow(val itemView: View) {
    var onActionClick: ((View) -> Unit)? = null
}

class ChatForwardPinViewHolder(itemView: View) : PinRow(itemView) {
    companion object { @JvmStatic fun d(holder: ChatForwardPinViewHolder, view: View) { holder.onActionClick?.invoke(view) } }
}

class ChatLocationPinViewHolder(itemView: View) : PinRow(itemView) {
    companion object { @JvmStatic fun d(holder: ChatLocationPinViewHolder, view: View) { holder.onActionClick?.invoke(view) } }
}

class ChatPinTextViewHolder(itemView: View) : PinRow(itemView) {
    companion object { @JvmStatic fun d(holder: ChatPinTextViewHolder, view: View) { holder.onActionClick?.invoke(view) } }
}

class ChatRichTextPinViewHolder(itemView: View) : PinRow(itemView) {
    companion object { @JvmStatic fun d(holder: ChatRichTextPinViewHolder, view: View) { holder.onActionClick?.invoke(view) } }
}

class ChatThumbPinViewHolder(itemView: View) : PinRow(itemView) {
    companion object { @JvmStatic fun d(holder: ChatThumbPinViewHolder, view: View) { holder.onActionClick?.invoke(view) } }
}
