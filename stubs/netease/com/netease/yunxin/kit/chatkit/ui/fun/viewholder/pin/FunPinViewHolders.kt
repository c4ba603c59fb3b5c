// Stand-in for the chat kit's fun-style pinned-message rows: a tap on a row's action button goes to the row's listener.
package com.netease.yunxin.kit.chatkit.ui.`fun`.viewholder.pin

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.normal.viewholder.pin.PinRow

class FunChatForwardPinViewHolder(itemView: View) : PinRow(itemView) {
    companion object { @JvmStatic fun d(holder: FunChatForwardPinViewHolder, view: View) { holder.onActionClick?.invoke(view) } }
}

class FunChatLocationPinViewHolder(itemView: View) : PinRow(itemView) {
    companion object { @JvmStatic fun d(holder: FunChatLocationPinViewHolder, view: View) { holder.onActionClick?.invoke(view) } }
}

class FunChatRichTextPinViewHolder(itemView: View) : PinRow(itemView) {
    companion object { @JvmStatic fun d(holder: FunChatRichTextPinViewHolder, view: View) { holder.onActionClick?.invoke(view) } }
}

class FunChatTextPinViewHolder(itemView: View) : PinRow(itemView) {
    companion object { @JvmStatic fun d(holder: FunChatTextPinViewHolder, view: View) { holder.onActionClick?.invoke(view) } }
}

class FunChatThumbPinViewHolder(itemView: View) : PinRow(itemView) {
    companion object { @JvmStatic fun d(holder: FunChatThumbPinViewHolder, view: View) { holder.onActionClick?.invoke(view) } }
}
