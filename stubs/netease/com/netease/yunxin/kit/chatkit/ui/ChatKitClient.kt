// Stand-in for the chat kit's client: the page configuration and the send interceptors the chat page runs.
package com.netease.yunxin.kit.chatkit.ui

object ChatKitClient {
    var uiConfig: ChatUIConfig? = null
        private set
    var textInterceptor: IChatTextSendInterceptor? = null
        private set
    var imageInterceptor: IChatCapturedImageInterceptor? = null
        private set

    @JvmStatic fun setChatUIConfig(config: ChatUIConfig?) { uiConfig = config }

    @JvmStatic fun setTextSendInterceptor(interceptor: IChatTextSendInterceptor?) { textInterceptor = interceptor }

    @JvmStatic fun setCapturedImageInterceptor(interceptor: IChatCapturedImageInterceptor?) { imageInterceptor = interceptor }
}
