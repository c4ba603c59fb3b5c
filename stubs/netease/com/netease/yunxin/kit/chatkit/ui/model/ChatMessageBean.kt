// Stand-in for the chat kit's message row model.
package com.netease.yunxin.kit.chatkit.ui.model

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo

class ChatMessageBean(val messageData: IMMessageInfo?)
