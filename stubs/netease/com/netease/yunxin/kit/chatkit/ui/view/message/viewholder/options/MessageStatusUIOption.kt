// Stand-in for the chat kit's message status options: what a tap on a row's send status does.
package com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.options

import android.view.View

class MessageStatusUIOption(var statusClickListener: View.OnClickListener? = null)
