// Stand-in for the chat kit's message-status display option: whether a row shows its read/sending status.
package com.netease.yunxin.kit.chatkit.ui.view.message.viewholder.options

class MessageStatusUIOption(@JvmField var showStatus: Boolean = true)
