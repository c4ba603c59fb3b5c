// Stand-in for the chat kit's message-page display switches.
package com.netease.yunxin.kit.chatkit.ui.view.message

class MessageProperties {
    var showTitleBar: Boolean = true
    var showP2pMessageStatus: Boolean = true
}
