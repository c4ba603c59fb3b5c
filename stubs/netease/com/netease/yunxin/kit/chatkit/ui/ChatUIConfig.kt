// Stand-in for the chat kit's page configuration.
package com.netease.yunxin.kit.chatkit.ui

import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageItemClickListener
import com.netease.yunxin.kit.chatkit.ui.view.message.MessageProperties

/**
 * Mutable page settings, all null initially.
 */
class ChatUIConfig {
    var messageProperties: MessageProperties? = null
    var messageItemClickListener: IMessageItemClickListener? = null
    var chatInputMenu: IChatInputMenu? = null
}
