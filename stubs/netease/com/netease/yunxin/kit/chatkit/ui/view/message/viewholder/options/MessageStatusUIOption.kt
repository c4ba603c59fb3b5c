// Stand-in for the chat kit's message status options: what a tap on the status does.
package com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.options

class MessageStatusUIOption(val onStatusClick: (() -> Unit)?)
