// Stand-in for the conversation kit's list configuration.
package com.netease.yunxin.kit.conversationkit.local.ui

class LocalConversationUIConfig {
    var showTitleBar: Boolean = true
    var showTitleBarRightIcon: Boolean = true
    var showTitleBarRight2Icon: Boolean = true
    var itemClickListener: ItemClickListener? = null
    var conversationFactory: Any? = null
    var conversationCustom: Any? = null
    var customLayout: Any? = null
}
