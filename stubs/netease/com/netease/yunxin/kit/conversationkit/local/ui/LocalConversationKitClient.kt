// Stand-in for the conversation kit's client: holds the list configuration.
package com.netease.yunxin.kit.conversationkit.local.ui

object LocalConversationKitClient {
    private var config: LocalConversationUIConfig? = null

    @JvmStatic fun getConversationUIConfig(): LocalConversationUIConfig? = config

    @JvmStatic fun setConversationUIConfig(config: LocalConversationUIConfig?) { this.config = config }
}
