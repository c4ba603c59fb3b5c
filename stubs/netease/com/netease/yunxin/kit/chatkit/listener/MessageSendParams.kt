// Stand-in for the chat kit's send parameters (the message and its conversation).
package com.netease.yunxin.kit.chatkit.listener

import com.netease.nimlib.sdk.v2.message.V2NIMMessage

class MessageSendParams(var message: V2NIMMessage, val conversationId: String)
