// Stand-in for the chat kit's fun-style pinned-message rows: the normal style's PinRow with its action tap.
package com.netease.yunxin.kit.chatkit.ui.`fun`.viewholder.pin

import android.view.View
import com.netease.yunxin.kit.chatkit.ui.normal.viewholder.pin.PinRow

class FunChatForwardPinViewHolder(itemView: View) : PinRow(itemView)

class FunChatLocationPinViewHolder(itemView: View) : PinRow(itemView)

class FunChatRichTextPinViewHolder(itemView: View) : PinRow(itemView)

class FunChatTextPinViewHolder(itemView: View) : PinRow(itemView)

class FunChatThumbPinViewHolder(itemView: View) : PinRow(itemView)
